package com.zaltavia.frame.api.bean

/** simple_order is the coins one conversion costs, coin_balance the user's coins now. */
data class ZjzConfigData(val show_ad: Int, val show_flttz: Boolean, val simple_order: String, val coin_balance: String)
