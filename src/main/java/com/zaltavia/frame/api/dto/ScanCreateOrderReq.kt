/*
 * Passed to getParams, this becomes {"type":n,"timestamp":seconds}.
 */
package com.zaltavia.frame.api.dto

data class ScanCreateOrderReq(val type: Int)
