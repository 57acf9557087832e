package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.zaltavia.module_micro_mall.R
import com.zaltavia.utils.AppOpenUtils
import com.zaltavia.utils.CopyUtils
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.d_2
import per.goweii.anylayer.g

object ContactTaDialog {
    /**
     * The WeChat, QQ and phone values are fixed literals, so changing a contact means editing them
     * here. Only the three ids listed after the lambda trigger the `when` below.
     */
    fun show(context: Context) {
        d_2.b(context)
            .a(R.layout.micro_mall_contact_ta)
            .c(true)
            .b(0.05f)
            .a(DialogLayer.a_2.ZOOM)
            .c(Gravity.CENTER)
            .e(Color.parseColor("#33000000"))
            .a(R.id.btn_dismiss)
            .b(g.e_2 { _, v ->
                when (v.id) {
                    R.id.btn_copy_wechat -> CopyUtils.copyText("example_wechat")                    //复制微信
                    R.id.btn_copy_qq -> CopyUtils.copyText("100000000")                     //复制QQ
                    R.id.btn_call -> AppOpenUtils.openCall(context, "13000000000")//拨号
                }
            }, R.id.btn_copy_wechat, R.id.btn_copy_qq, R.id.btn_call)
            .ax_()
    }
}
