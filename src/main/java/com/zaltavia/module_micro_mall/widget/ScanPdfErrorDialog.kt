package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.zaltavia.module_micro_mall.R
import per.goweii.anylayer.d_2
import per.goweii.anylayer.g

object ScanPdfErrorDialog {
    fun show(context: Context, listener: onClickListen) {
        d_2.b(context)
            .a(R.layout.dialog_scan_pdf_error)
            .c(false)
            .d(false)
            .c(Gravity.CENTER)
            .e(Color.parseColor("#80000000"))
            .a(g.c_2 { layer ->
                val close: ImageView = layer.g(R.id.iv_close)
                val confirm: TextView = layer.g(R.id.tv_confirm)
                // Here layer.F() runs before the listener, the opposite order to
                // ScanEarnCoinDialog. Each button calls exactly one callback.
                close.setOnClickListener {
                    layer.F()
                    listener.cancel()
                }
                confirm.setOnClickListener {
                    layer.F()
                    listener.go()
                }
            })
            .ax_()
    }

    /**
     * cancel comes only from the close icon, and go only from the confirm text.
     */
    interface onClickListen {
        fun go()
        fun cancel()
    }

}
