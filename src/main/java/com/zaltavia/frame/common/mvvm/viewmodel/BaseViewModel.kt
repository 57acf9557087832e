package com.zaltavia.frame.common.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Holds the model the loads go through, and keeps each subscription it is handed so that they end
 * with the view model.
 */
open class BaseViewModel<M>(application: Application, protected val mModel: M?) :
    AndroidViewModel(application), Consumer<Disposable> {
    private val disposables = CompositeDisposable()

    override fun accept(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
