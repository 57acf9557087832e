/*
 * Immutable holder pairing a status code and message with category entries, each nesting its own
 * list of banner records.
 */
package com.zaltavia.module_micro_mall.data

data class CagoaryData(
    val code: Int,
    val `data`: List<Data>,
    val msg: String
) {
    data class Data(
        val banner_list: List<Banner>,
        val cat_id: String,
        val cat_img: String,
        val cat_name: String,
        val is_open: Int,
        val parent_id: Int,
        val position_id: Int,
        val shop_id: Int,
        val sort_order: Int,
        val tags: String
    )

    /**
     * Banner sits beside Data, not inside it, so code outside refers to it as CagoaryData.Banner.
     */
    data class Banner(
        val color: String,
        val id: Int,
        val img: String,
        val param: String,
        val param_type: Int
    )
}
