/*
 * Immutable holders for a paged goods response: a code and a message wrap a page with count, page
 * size, start and the item list.
 */
package com.zaltavia.module_micro_mall.data

data class ShopDetailsData(
    val code: Int,
    val `data`: Data,
    val msg: String
) {
    data class Data(
        val count: Int,
        val list: List<Item>,
        val page_size: Int,
        val start: Int
    )

    /**
     * Price stays a String, and video_pic and video_url are typed Any, so callers must cast them
     * before use.
     */
    data class Item(
        val addtime: Int,
        val goods_introduce: String,
        val goods_name: String,
        val goods_price: String,
        val id: String,
        val is_goods: Int,
        val is_hot: Int,
        val is_new: Int,
        val is_recommend: Int,
        val sold_number: Int,
        val times: String,
        val title_pic: String,
        val update_time: String,
        val video_pic: Any,
        val video_url: Any
    )
}
