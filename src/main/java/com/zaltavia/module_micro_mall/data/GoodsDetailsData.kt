/*
 * Holds a goods-details payload as nested immutable data classes: a status code and message wrap
 * one Data, which groups display settings, a single goods record and a shop summary.
 */
package com.zaltavia.module_micro_mall.data

data class GoodsDetailsData(
    val code: Int,
    val `data`: Data,
    val msg: String
) {
    /**
     * The list field holds one Item, not a collection.
     */
    data class Data(
        val conf: Conf,
        val list: Item,
        val shop_view: ShopView
    )

    data class Conf(
        val name: String,
        val name_color: String
    )

    data class Item(
        val addtime: Int,
        val collect: Int,
        val collect_shop: Int,
        val goods_desc_pic: String,
        val goods_introduce: String,
        val goods_name: String,
        val goods_price: String,
        val goods_sn: String,
        val goods_thumb: List<String>,
        val heat_degree: String,
        val id: Int,
        val is_goods: Int,
        val shop_id: Int,
        val time: String,
        val title_pic: String,
        val update_time: String,
        val video_pic: Any,
        val video_url: Any
    )

    data class ShopView(
        val id: Int,
        val shop_logo: String,
        val shop_name: String,
        val synopsis: String
    )
}
