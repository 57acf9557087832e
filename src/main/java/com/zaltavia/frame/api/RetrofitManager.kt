/*
 * Builds the Retrofit client for one base URL and turns request objects into JSON body strings.
 * getInstance serves one lazily made shared instance. Subclasses pass their own base URL through
 * the protected constructor.
 */
package com.zaltavia.frame.api

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The app server's client. getParams makes the JSON body: the request's fields and a timestamp. */
open class RetrofitManager protected constructor(baseUrl: String) {
    companion object {
        const val JsonMediaType = "application/json; charset=utf-8"
        private val shared by lazy { RetrofitManager("http://app.server.example/") }

        @JvmStatic
        fun getInstance() = shared
    }

    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun getmRetrofit(): Retrofit = retrofit

    fun getParams(request: Any?): String {
        // A null request becomes an empty object. A request that does not serialize to a JSON
        // object makes asJsonObject throw.
        val params = Gson().toJsonTree(request ?: Any()).asJsonObject
        // The value is in whole seconds, so 12345 ms gives 12. A field named timestamp in the
        // request is overwritten.
        params.addProperty("timestamp", System.currentTimeMillis() / 1000)
        return params.toString()
    }
}
