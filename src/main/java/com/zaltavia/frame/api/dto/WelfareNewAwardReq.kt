/*
 * The reward request fields; this sign is a body field, not the header.
 */
package com.zaltavia.frame.api.dto

data class WelfareNewAwardReq(
    val task_type: String,
    val ad_type: String,
    val ad_id: String,
    val sign: String,
    val is_double: Int,
    val is_new: Int
)
