/*
 * Holds a response with a status code and one shop's header record; counts such as attention_num
 * and view are kept as String, while ids and flags such as is_follow are Int.
 */
package com.zaltavia.module_micro_mall.data

data class ShopDetailsHeaderData(
    val code: Int,
    val list: List
) {
    /**
     * Despite its name, List is a single record type, so the list field holds one shop, not a
     * collection.
     */
    data class List(
        val admin_id: Int,
        val attention_num: String,
        val cat_list: String,
        val id: Int,
        val is_del: Int,
        val is_follow: Int,
        val is_open: Int,
        val news_goods: String,
        val shop_level: String,
        val shop_logo: String,
        val shop_name: String,
        val shop_user_id: Int,
        val synopsis: String,
        val user_id: Int,
        val view: String,
        val week_views: String
    )
}
