/*
 * Builds a centred AnyLayer dialog over a dimmed background colour. A touch outside does not close
 * it, so btn_dismiss is the way out. When the layer binds its views, it writes the coins as "+n",
 * so 5 shows "+5", and hands the four ad frames to the listener. That button's click dismisses the
 * dialog and notifies the listener.
 */
package com.zaltavia.view.dialog

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.zaltavia.utils.ResUtils
import com.zaltavia.view.R
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/** Tells the coins just earned and hands its ad frames to the listener; closing calls complete. */
object AccountDialog3_2 {
    fun show(context: Context, type: Int, coin: Int, listener: AccountDialog3_2Listener) {
        AnyLayer.dialog(context)
            .contentView(R.layout.dialog_account3_2)
            .cancelableOnTouchOutside(false)
            .gravity(Gravity.CENTER)
            .backgroundColorInt(ResUtils.getResources().getColor(R.color.dialog_blur_bg))
            .bindData(Layer.DataBinder { layer ->
                layer.getView<TextView>(R.id.tv_coin).text = "+$coin"
                // The frames go in parameter order: fl_layout, fl_container, fl_layout_csj,
                // fl_container_csj.
                listener.showNativeExpress(layer.getView(R.id.fl_layout), layer.getView(R.id.fl_container), layer.getView(R.id.fl_layout_csj), layer.getView(R.id.fl_container_csj))
            })
            .onClickToDismiss(Layer.OnClickListener { _, _ -> listener.complete() }, R.id.btn_dismiss)
            .show()
    }

    /**
     * showNativeExpress runs once, while the views are bound. complete runs only on the dismiss
     * button's click.
     */
    interface AccountDialog3_2Listener {
        fun complete()
        fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout)
    }
}
