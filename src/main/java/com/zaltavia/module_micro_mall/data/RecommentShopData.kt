/*
 * Immutable holders for a shop-list response: a code and a count wrap the shop entries, each with
 * its goods as plain strings.
 */
package com.zaltavia.module_micro_mall.data

data class RecommentShopData(
    val code: Int,
    val count: Int,
    val data: List<Data>
) {
    data class Data(
        val attention_num: Int,
        val goods: List<String>,
        val id: String,
        val is_open: Int,
        val shop_level: String,
        val shop_logo: String,
        val shop_name: String,
        val synopsis: String
    )
}
