package com.zaltavia.frame.api.bean

/** The answer nests its payload once more under busData. */
class SkinTokenData(val token: String, val busData: SkinTokenData)
