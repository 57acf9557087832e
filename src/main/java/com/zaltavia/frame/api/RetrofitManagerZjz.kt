package com.zaltavia.frame.api

/** The conversion server's client; getParamsZb makes the parameters that sign an upload. */
class RetrofitManagerZjz private constructor() : RetrofitManager("http://zjz.server.example/") {
    companion object {
        const val JsonMediaType = RetrofitManager.JsonMediaType
        private val shared by lazy { RetrofitManagerZjz() }

        @JvmStatic
        fun getInstance() = shared
    }

    fun getParamsZb(request: Any?) = getParams(request)
}
