package com.zaltavia.frame.common.mvvm

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the view model from the screen's factory before the layout is set, then lets the screen
 * observe it.
 */
abstract class BaseMvvmActivity<V : ViewDataBinding, VM : ViewModel> : BaseActivity() {
    protected lateinit var mViewModel: VM

    abstract fun createViewModelFactory(): ViewModelProvider.Factory

    abstract fun getViewModelClass(): Class<VM>

    abstract fun initVariableId(): Int

    abstract fun observeViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProvider(this, createViewModelFactory()).get(getViewModelClass())
        super.onCreate(savedInstanceState)
        observeViewModel()
    }
}
