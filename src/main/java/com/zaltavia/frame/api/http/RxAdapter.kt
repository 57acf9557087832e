package com.zaltavia.frame.api.http

import com.zaltavia.frame.api.dto.RespDTO
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxAdapter {
    /** The call runs on the io scheduler and answers on the main thread. */
    fun <T> schedulersTransformer() = ObservableTransformer<T, T> {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /** An answer whose code is not 200 reaches the observer as an error with its message. */
    fun <T> exceptionTransformer() = ObservableTransformer<T, T> { upstream ->
        upstream.flatMap {
            if (it is RespDTO<*> && it.code != 200) Observable.error(ApiException(it.code, it.msg))
            else Observable.just(it)
        }
    }

    class ApiException(val code: Int, message: String?) : Exception(message)
}
