package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.data.BusinessCardData
import com.zaltavia.utils.picture.GlideEngine
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.d_2
import per.goweii.anylayer.g

object QRCodeTipsDialog {
    fun show(context: Context, item: BusinessCardData.Data) {
        d_2.b(context)
            .a(R.layout.micro_mall_qrcode_tips)
            .c(true)
            .b(0.05f)
            .a(DialogLayer.a_2.ZOOM)
            .c(Gravity.CENTER)
            .e(Color.parseColor("#33000000"))
            .a(R.id.btn_dismiss)
            .a(g.c_2 { layer ->
                layer.g<TextView>(R.id.tv_title).text = item.shop_name
                // Both texts come straight from item. A null value would leave its TextView empty.
                layer.g<TextView>(R.id.tv_content).text = item.synopsis
                // shop_logo is appended to the host string with no separator, so it is expected to
                // be a path beginning with "/".
                GlideEngine.createGlideEngine().loadImage(
                    context,
                    "http://app.example" + item.shop_logo,
                    layer.g(R.id.img_head)
                )
            })
            .ax_()
    }
}
