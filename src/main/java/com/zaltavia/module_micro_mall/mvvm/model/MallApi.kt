/*
 * Builds one Retrofit implementation of ShopApi the first time the object is used. Each method
 * puts its argument into a mutable map under the key the server reads, then applies
 * schedulersTransformer. exceptionTransformer is not applied, so the answer goes to onNext without
 * a check of its code.
 */
package com.zaltavia.module_micro_mall.mvvm.model

import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.module_micro_mall.api.ShopApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The shop server's calls, with the parameter names the server reads; each answers on the main thread. */
object MallApi {
    /**
     * The slash is added because Retrofit rejects a base URL that does not end in one.
     */
    private val api = Retrofit.Builder()
        .baseUrl(ShopApi.baseUrl + "/")
        .client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(ShopApi::class.java)

    fun getCategoryList() = api.getCategoryList().compose(RxAdapter.schedulersTransformer())

    /** An empty cat_id lists the shops of every category. */
    fun getRecommendShopList(cat_id: String) =
        api.getRecommendShopList(mutableMapOf("cat_id" to cat_id)).compose(RxAdapter.schedulersTransformer())

    /**
     * An empty map sends no parameters.
     */
    fun getBusinessCards() = api.getShopList(mutableMapOf()).compose(RxAdapter.schedulersTransformer())

    fun getShopDetailsHeader(shop_id: String) =
        api.getShopDetail(mutableMapOf("shop_id" to shop_id)).compose(RxAdapter.schedulersTransformer())

    fun getShopDetails(shop_id: String) =
        api.getShopInSearchGoods(mutableMapOf("shop_id" to shop_id)).compose(RxAdapter.schedulersTransformer())

    fun getGoodsDetails(goods_id: String) =
        api.getGoodsDetails(mutableMapOf("goods_id" to goods_id)).compose(RxAdapter.schedulersTransformer())
}
