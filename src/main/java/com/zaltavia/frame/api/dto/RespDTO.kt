/*
 * The answers' envelope; exceptionTransformer fails any code but 200 with msg.
 */
package com.zaltavia.frame.api.dto

data class RespDTO<T>(val code: Int, val msg: String?, val data: T)
