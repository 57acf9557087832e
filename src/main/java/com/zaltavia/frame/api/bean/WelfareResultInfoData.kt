package com.zaltavia.frame.api.bean

/** The answer nests its payload once more under busData. */
class WelfareResultInfoData(val coin_status: Int, val coin: Int, val busData: WelfareResultInfoData)
