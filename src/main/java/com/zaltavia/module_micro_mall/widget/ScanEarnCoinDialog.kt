/*
 * Shows a dialog that sets an order's coin cost against the coin balance from ZjzConfigData, and
 * hands the next step to the caller through Onclick. The go image always calls goEarn. The confirm
 * text calls goScan only when the balance covers the cost. The close image, the back key or an
 * outside tap just dismiss the dialog without any callback.
 */
package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.zaltavia.frame.api.bean.ZjzConfigData
import com.zaltavia.module_micro_mall.R
import com.zaltavia.utils.ToastUtil
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

object ScanEarnCoinDialog {
    fun show(context: Context, data: ZjzConfigData, listener: Onclick) {
        AnyLayer.dialog(context)
            .contentView(R.layout.dialog_scan_earn_coin)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)
            .gravity(Gravity.CENTER)
            .backgroundColorInt(Color.parseColor("#80000000"))
            .bindData(Layer.DataBinder { layer ->
                val close: ImageView = layer.getView(R.id.iv_close)
                val go: ImageView = layer.getView(R.id.iv_go)
                val needCoin: TextView = layer.getView(R.id.tv_need_coin)
                val remainCoin: TextView = layer.getView(R.id.tv_remain_coin)
                val confirm: TextView = layer.getView(R.id.tv_confirm)

                // Both values are shown as the raw strings from data. They are parsed as integers
                // only when confirm is tapped.
                needCoin.text = data.simple_order
                remainCoin.text = data.coin_balance
                // The listener runs before layer.dismiss(), in both this handler and confirm.
                go.setOnClickListener {
                    listener.goEarn()
                    layer.dismiss()
                }
                close.setOnClickListener {
                    layer.dismiss()
                }
                confirm.setOnClickListener {
                    // The comparison is strict, so equal values pass. For example, cost "30"
                    // against balance "20" shows the toast, while "20" against "20" calls goScan.
                    if (data.simple_order.toInt() > data.coin_balance.toInt()) {
                        // On a shortfall only the toast appears. The dialog stays open and no
                        // callback fires, so the user can still tap go.
                        ToastUtil.showToast("金币不足，去赚金币")
                    } else {
                        listener.goScan()
                        layer.dismiss()
                    }

                }
            })
            .show()
    }

    /**
     * Each tap calls at most one of these methods. Closing by the close image, the back key or an
     * outside tap calls neither.
     */
    interface Onclick {
        fun goEarn()
        fun goScan()

    }

}
