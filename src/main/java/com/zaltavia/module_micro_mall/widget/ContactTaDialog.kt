/*
 * Shows a centred, zoom-animated contact dialog whose three action buttons pass a fixed string to
 * CopyUtils.copyText or AppOpenUtils.openCall, while btn_dismiss and taps outside close it.
 */
package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.zaltavia.module_micro_mall.R
import com.zaltavia.utils.AppOpenUtils
import com.zaltavia.utils.CopyUtils
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

object ContactTaDialog {
    fun show(context: Context) {
        // Only the three ids listed after the listener are routed to the when below. btn_dismiss
        // is handled separately by onClickToDismiss.
        AnyLayer.dialog(context)
            .contentView(R.layout.micro_mall_contact_ta)
            .cancelableOnTouchOutside(true)
            .backgroundBlurPercent(0.05f)
            .animStyle(DialogLayer.AnimStyle.ZOOM)
            .gravity(Gravity.CENTER)
            .backgroundColorInt(Color.parseColor("#33000000"))
            .onClickToDismiss(R.id.btn_dismiss)
            .onClick(Layer.OnClickListener { _, v ->
                when (v.id) {
                    R.id.btn_copy_wechat -> CopyUtils.copyText("example_wechat")                    //复制微信
                    R.id.btn_copy_qq -> CopyUtils.copyText("100000000")                     //复制QQ
                    // None of these branches dismisses the layer, so the dialog stays open after a
                    // copy or a dial.
                    R.id.btn_call -> AppOpenUtils.openCall(context, "13000000000")//拨号
                }
            }, R.id.btn_copy_wechat, R.id.btn_copy_qq, R.id.btn_call)
            .show()
    }
}
