package com.zaltavia.view.dialog

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.zaltavia.utils.ResUtils
import com.zaltavia.view.R
import per.goweii.anylayer.d_2
import per.goweii.anylayer.g

/** Tells the coins just earned and hands its ad frames to the listener; closing calls complete. */
object AccountDialog3_2 {
    fun show(context: Context, type: Int, coin: Int, listener: AccountDialog3_2Listener) {
        d_2.b(context)
            .a(R.layout.dialog_account3_2)
            .c(false)
            .c(Gravity.CENTER)
            .e(ResUtils.getResources().getColor(R.color.dialog_blur_bg))
            .a(g.c_2 { layer ->
                layer.g<TextView>(R.id.tv_coin).text = "+$coin"
                listener.showNativeExpress(layer.g(R.id.fl_layout), layer.g(R.id.fl_container), layer.g(R.id.fl_layout_csj), layer.g(R.id.fl_container_csj))
            })
            .a(g.e_2 { _, _ -> listener.complete() }, R.id.btn_dismiss)
            .ax_()
    }

    interface AccountDialog3_2Listener {
        fun complete()
        fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout)
    }
}
