/*
 * BaseViewModel with one more type parameter, T, and no members of its own.
 */
package com.zaltavia.frame.common.mvvm.viewmodel

import android.app.Application

open class BaseRefreshViewModel<T, M>(application: Application, model: M?) : BaseViewModel<M>(application, model)
