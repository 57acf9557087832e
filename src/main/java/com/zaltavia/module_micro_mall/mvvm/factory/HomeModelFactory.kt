/*
 * Lets view model providers build HomeViewModel with MallApi as its model. The first getInstance
 * call fixes the Application used by all later calls.
 */
package com.zaltavia.module_micro_mall.mvvm.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.module_micro_mall.mvvm.model.MallApi
import com.zaltavia.module_micro_mall.mvvm.viewmodel.HomeViewModel

/** Makes HomeViewModel with MallApi; one factory for the application. */
class HomeModelFactory private constructor(private val application: Application) : ViewModelProvider.Factory {
    companion object {
        private var instance: HomeModelFactory? = null

        fun getInstance(application: Application): HomeModelFactory? {
            return instance ?: HomeModelFactory(application).also { instance = it }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever modelClass asks for, a new HomeViewModel is built and cast to T.
        return HomeViewModel(application, MallApi) as T
    }
}
