// Stand-in for the Observable type under its short name: wraps a real RxJava 2 Observable
// (h = doOnSubscribe, f = subscribe). Factory is the Retrofit call adapter that makes it: the call
// runs on the io scheduler and answers on the main thread.
package c.a

import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ab<T>(private val source: Observable<T>) {
    fun h(onSubscribe: Consumer<in Disposable>): ab<T> = ab(source.doOnSubscribe(onSubscribe))

    fun f(observer: Observer<in T>) = source.subscribe(observer)

    class Factory : CallAdapter.Factory() {
        private val rx = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())

        @Suppress("UNCHECKED_CAST")
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != ab::class.java) return null
            val item = getParameterUpperBound(0, returnType as ParameterizedType)
            val observable = TypeToken.getParameterized(Observable::class.java, item).type
            val inner = rx.get(observable, annotations, retrofit) as CallAdapter<Any, Observable<Any>>
            return object : CallAdapter<Any, ab<Any>> {
                override fun responseType() = inner.responseType()
                override fun adapt(call: Call<Any>) = ab(inner.adapt(call).observeOn(AndroidSchedulers.mainThread()))
            }
        }
    }
}
