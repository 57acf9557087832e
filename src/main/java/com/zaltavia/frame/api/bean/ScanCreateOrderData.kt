/*
 * The order_id that createOrderSmw returns inside data.busData.
 */
package com.zaltavia.frame.api.bean

data class ScanCreateOrderData(val order_id: String)
