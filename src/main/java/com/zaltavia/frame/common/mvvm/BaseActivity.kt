package com.zaltavia.frame.common.mvvm

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * Sets the layout and the page title, then runs initView, initListener, onBeforeLoadData and
 * initData in that order. Layouts route their buttons' clicks to onClick, which hands them to
 * onClick2.
 */
abstract class BaseActivity : FragmentActivity(), View.OnClickListener {
    protected val context: Context
        get() = this

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun initData() {}

    open fun initListener() {}

    open fun onBeforeLoadData() {}

    open fun getPageTitle(): String = ""

    /** Without a toolbar the action bar is hidden. */
    open fun isToolbarEnabled(): Boolean = false

    open fun isSwipeEnabled(): Boolean = false

    open fun shouldShowLoading(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        title = getPageTitle()
        if (!isToolbarEnabled()) actionBar?.hide()
        initView()
        initListener()
        onBeforeLoadData()
        initData()
    }

    /** The views the screens look up are in their layouts; the platform's nullable type is dropped. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    override fun onClick(view: View?) {
        view?.let { onClick2(it) }
    }

    open fun onClick2(v: View) {}
}
