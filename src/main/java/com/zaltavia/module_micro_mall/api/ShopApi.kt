/*
 * Declares the Retrofit endpoints for shops and goods, each returning an RxJava Observable of its
 * parsed response type. Most calls are form-encoded POSTs whose FieldMap entries become the form
 * fields. The category list is a GET with no parameters. Every path is built from baseUrl, which
 * the list adapters also prefix to shop logo paths.
 */
package com.zaltavia.module_micro_mall.api

import io.reactivex.Observable
import com.zaltavia.module_micro_mall.data.BusinessCardData
import com.zaltavia.module_micro_mall.data.CagoaryData
import com.zaltavia.module_micro_mall.data.GoodsDetailsData
import com.zaltavia.module_micro_mall.data.RecommentShopData
import com.zaltavia.module_micro_mall.data.ShopDetailsData
import com.zaltavia.module_micro_mall.data.ShopDetailsHeaderData
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ShopApi {
    /**
     * Because each annotation holds an absolute URL, Retrofit uses it as written instead of
     * resolving it against its configured base URL.
     */
    @FormUrlEncoded
    @POST("$baseUrl/api/shops/getRecommendShopList")
    fun getRecommendShopList(
        @FieldMap param: MutableMap<String, String>
    ): Observable<RecommentShopData>

    @FormUrlEncoded
    @POST("$baseUrl/api/shops/getShopList")
    fun getShopList(
        @FieldMap param: MutableMap<String, String>
    ): Observable<BusinessCardData>

    /**
     * This is the only endpoint that takes no parameters and sends no form body.
     */
    @GET("$baseUrl/api/shops/getCategoryList")
    fun getCategoryList(
    ): Observable<CagoaryData>

    @FormUrlEncoded
    @POST("$baseUrl/api/shops/getShopDetail")
    fun getShopDetail(
        @FieldMap param: MutableMap<String, String>
    ): Observable<ShopDetailsHeaderData>


    /**
     * The response type, ShopDetailsData, is the item source for the shop goods list adapter.
     */
    @FormUrlEncoded
    @POST("$baseUrl/api/goods/shopInSearchgoods")
    fun getShopInSearchGoods(
        @FieldMap param: MutableMap<String, String>
    ): Observable<ShopDetailsData>

    @FormUrlEncoded
    @POST("$baseUrl/api/goods/getGoodsDetails")
    fun getGoodsDetails(
        @FieldMap param: MutableMap<String, String>
    ): Observable<GoodsDetailsData>

    /**
     * baseUrl is a compile-time constant, so it can be interpolated into the annotation strings
     * above.
     */
    companion object {
        const val baseUrl = "http://app.microshop.example"
    }
}
