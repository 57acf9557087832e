package com.zaltavia.frame.common.mvvm

import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel
import com.zaltavia.utils.ToastUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * An answer goes to onNext; a failed call shows its message as a toast unless onError is
 * overridden.
 */
abstract class RxObserver<T>(viewModel: BaseViewModel<*>? = null) : Observer<T> {
    override fun onSubscribe(d: Disposable) {}

    override fun onError(e: Throwable) {
        ToastUtil.showToast(e.message ?: e.toString())
    }

    override fun onComplete() {}
}
