// Stand-in for the native express ad service: it fills no frame.
package com.zaltavia.module_ad.manager

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class DialogNativeExpressManager(private val activity: Activity?) {
    private var loadListener: LoadListener? = null
    private var callback: Callback? = null

    fun setLoadListener(listener: LoadListener) {
        loadListener = listener
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun show(layout: ViewGroup, container: ViewGroup, layoutCsj: ViewGroup, containerCsj: ViewGroup) {}

    interface LoadListener {
        fun onLoad(adId: String?)
    }

    interface Callback {
        fun fail()
        fun onGdtSuccess()
        fun onCsjSuccess(ad: TTNativeExpressAd?)
    }
}
