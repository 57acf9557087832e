/*
 * Immutable holder pairing a status code, count and message with a list of nested shop entries,
 * compared field by field.
 */
package com.zaltavia.module_micro_mall.data

data class BusinessCardData(
    val code: Int,
    val count: Int,
    val `data`: List<Data>,
    val msg: String
) {
    data class Data(
        val add_time: String,
        val attention_num: Int,
        val id: Int,
        val is_attention: Int,
        val shop_logo: String,
        val shop_name: String,
        val synopsis: String
    )
}
