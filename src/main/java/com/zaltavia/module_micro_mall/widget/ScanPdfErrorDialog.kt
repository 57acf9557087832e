/*
 * Shows a modal error dialog that ignores outside taps and the back key. The user must leave
 * through one of its two buttons, and each button reports the choice to the caller through
 * onClickListen.
 */
package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.zaltavia.module_micro_mall.R
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

object ScanPdfErrorDialog {
    fun show(context: Context, listener: onClickListen) {
        AnyLayer.dialog(context)
            .contentView(R.layout.dialog_scan_pdf_error)
            .cancelableOnTouchOutside(false)
            .cancelableOnClickKeyBack(false)
            .gravity(Gravity.CENTER)
            .backgroundColorInt(Color.parseColor("#80000000"))
            .bindData(Layer.DataBinder { layer ->
                val close: ImageView = layer.getView(R.id.iv_close)
                val confirm: TextView = layer.getView(R.id.tv_confirm)
                // Here layer.dismiss() runs before the listener, the opposite order to
                // ScanEarnCoinDialog. Each button calls exactly one callback.
                close.setOnClickListener {
                    layer.dismiss()
                    listener.cancel()
                }
                confirm.setOnClickListener {
                    layer.dismiss()
                    listener.go()
                }
            })
            .show()
    }

    /**
     * go answers the confirm text and cancel answers the close image. These two buttons are the
     * only ways this code sets up to close the dialog.
     */
    interface onClickListen {
        fun go()
        fun cancel()
    }

}
