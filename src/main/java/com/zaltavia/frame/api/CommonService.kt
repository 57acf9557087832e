/*
 * Declares the Retrofit endpoints that RetrofitManager and RetrofitManagerZjz implement through
 * getmRetrofit. Each call is a POST that returns an RxJava Observable, and Gson parses the answer
 * into the given type. The JSON calls nest their payload as RespDTO.data, and the scan calls go
 * one level deeper, into busData. The fields path and order_id in ScanPdfTurnReq match the upload
 * answer and the order answer.
 */
package com.zaltavia.frame.api

import com.zaltavia.frame.api.bean.ScanCreateOrderData
import com.zaltavia.frame.api.bean.ScanUploadData
import com.zaltavia.frame.api.bean.SkinTokenData
import com.zaltavia.frame.api.bean.WelfareResultInfoData
import com.zaltavia.frame.api.bean.ZjzConfigData
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The app server's calls (through RetrofitManager) and the conversion server's (through
 * RetrofitManagerZjz). Each carries its sign in the "sign" header.
 */
interface CommonService {
    /**
     * The config is read from data.busData.
     */
    @POST("api/scan/getConfig")
    fun getScanConfig(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<BusDataDTO<ZjzConfigData>>>

    /**
     * The new order_id is read from data.busData.
     */
    @POST("api/scan/createOrder")
    fun createOrderSmw(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<BusDataDTO<ScanCreateOrderData>>>

    @Multipart
    @POST("api/scan/uploadFile")
    fun uploadFileSmw(
        @Header("sign") sign: String,
        @Part("addr") addr: RequestBody,
        @Part file: MultipartBody.Part
    ): Observable<ScanUploadData>

    /**
     * busData is left untyped, so Gson fills it with generic maps, lists, strings or numbers.
     */
    @POST("api/scan/turnFile")
    fun turnFile(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<BusDataDTO<Any>>>

    /**
     * data is SkinTokenData itself, not wrapped in BusDataDTO.
     */
    @POST("api/user/getToken")
    fun getToken(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<SkinTokenData>>

    /**
     * data is the result itself, not wrapped in BusDataDTO.
     */
    @POST("api/welfare/getAdAward")
    fun getWelfareAdAward(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<WelfareResultInfoData>>
}
