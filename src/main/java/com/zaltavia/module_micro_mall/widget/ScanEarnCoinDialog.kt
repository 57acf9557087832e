package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.zaltavia.frame.api.bean.ZjzConfigData
import com.zaltavia.module_micro_mall.R
import com.zaltavia.utils.ToastUtil
import per.goweii.anylayer.d_2
import per.goweii.anylayer.g

object ScanEarnCoinDialog {
    fun show(context: Context, data: ZjzConfigData, listener: Onclick) {
        d_2.b(context)
            .a(R.layout.dialog_scan_earn_coin)
            .c(true)
            .d(true)
            .c(Gravity.CENTER)
            .e(Color.parseColor("#80000000"))
            .a(g.c_2 { layer ->
                val close: ImageView = layer.g(R.id.iv_close)
                val go: ImageView = layer.g(R.id.iv_go)
                val needCoin: TextView = layer.g(R.id.tv_need_coin)
                val remainCoin: TextView = layer.g(R.id.tv_remain_coin)
                val confirm: TextView = layer.g(R.id.tv_confirm)

                needCoin.text = data.simple_order
                remainCoin.text = data.coin_balance
                // The listener runs before layer.F(), in both this handler and confirm.
                go.setOnClickListener {
                    listener.goEarn()
                    layer.F()
                }
                close.setOnClickListener {
                    layer.F()
                }
                confirm.setOnClickListener {
                    // Both amounts are strings parsed with toInt(), so an empty or non-numeric
                    // value throws here. Example: need 50 with balance 30 shows the toast and
                    // keeps the dialog open.
                    if (data.simple_order.toInt() > data.coin_balance.toInt()) {
                        ToastUtil.showToast("金币不足，去赚金币")
                    } else {
                        listener.goScan()
                        layer.F()
                    }

                }
            })
            .ax_()
    }

    /**
     * Closing through iv_close calls neither callback.
     */
    interface Onclick {
        fun goEarn()
        fun goScan()

    }

}
