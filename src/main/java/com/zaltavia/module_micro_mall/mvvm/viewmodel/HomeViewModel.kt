/*
 * Loads mall data for observers: each load method asks mModel for one request, subscribes with an
 * RxObserver tied to this view model, and on each emitted response copies the relevant part into
 * one of five SingleLiveEvent fields. Views observe those fields. The methods share no other state
 * and can be called in any order.
 */
package com.zaltavia.module_micro_mall.mvvm.viewmodel

import android.app.Application

import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.RxObserver
import com.zaltavia.frame.common.mvvm.viewmodel.BaseRefreshViewModel
import com.zaltavia.module_micro_mall.data.BusinessCardData
import com.zaltavia.module_micro_mall.data.CagoaryData
import com.zaltavia.module_micro_mall.data.GoodsDetailsData
import com.zaltavia.module_micro_mall.data.ShopDetailsData
import com.zaltavia.module_micro_mall.data.ShopDetailsHeaderData
import com.zaltavia.module_micro_mall.mvvm.model.MallApi

class HomeViewModel(application: Application, apiService: MallApi?) :
    BaseRefreshViewModel<Any, MallApi>(application, apiService) {


    /**
     * Each field is written by its matching load method below and holds the last value delivered
     * to it.
     */
    var categories: SingleLiveEvent<List<CagoaryData.Data>> = SingleLiveEvent()
    var shopHeaders: SingleLiveEvent<ShopDetailsHeaderData.List> = SingleLiveEvent()
    var shopItems: SingleLiveEvent<List<ShopDetailsData.Item>> = SingleLiveEvent()
    var goodsDetails: SingleLiveEvent<GoodsDetailsData.Data> = SingleLiveEvent()
    var businessCards: SingleLiveEvent<List<BusinessCardData.Data>> = SingleLiveEvent()



    //获取分类数据
    fun loadCategories() {
        // mModel is dereferenced with !!, so each load method throws NullPointerException if it is
        // null.
        mModel!!.getCategoryList()
            .doOnSubscribe(this)
            .subscribe(object : RxObserver<CagoaryData>(this@HomeViewModel) {
                override fun onNext(t: CagoaryData) {
                    categories.value = t.data
                }
            })
    }

    //获取商品数据
    fun loadShopHeaders(shop_id: String) {
        mModel!!.getShopDetailsHeader(shop_id)
            .doOnSubscribe(this)
            .subscribe(object : RxObserver<ShopDetailsHeaderData>(this@HomeViewModel) {
                override fun onNext(t: ShopDetailsHeaderData) {
                    // Only the list part of the header response is published; its other fields are
                    // not kept.
                    shopHeaders.value = t.list
                }
            })
    }

    fun loadShopItems(shop_id: String) {
        mModel!!.getShopDetails(shop_id)
            .doOnSubscribe(this)
            .subscribe(object : RxObserver<ShopDetailsData>(this@HomeViewModel) {
                override fun onNext(t: ShopDetailsData) {
                    // The items sit two levels down, under data and then list, in the response.
                    shopItems.value = t.data.list
                }
            })
    }


    /**
     * The goods id is passed unchanged to the model.
     */
    fun loadGoodsDetails(goods_id: String) {
        mModel!!.getGoodsDetails(goods_id)
            .doOnSubscribe(this)
            .subscribe(object : RxObserver<GoodsDetailsData>(this@HomeViewModel) {
                override fun onNext(t: GoodsDetailsData) {
                    goodsDetails.value = t.data
                }
            })

    }


    fun loadBusinessCards() {
        mModel!!.getBusinessCards()
            .doOnSubscribe(this)
            .subscribe(object : RxObserver<BusinessCardData>(this@HomeViewModel) {
                override fun onNext(t: BusinessCardData) {
                    businessCards.value = t.data
                }
            })

    }

}
