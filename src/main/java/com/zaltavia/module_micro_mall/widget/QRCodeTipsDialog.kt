/*
 * Shows a centred dialog for one BusinessCardData.Data item. The data binder fills the title and
 * content text views from shop_name and synopsis, and loads the head image from shop_logo. It has
 * no callbacks: only outside taps and btn_dismiss close it.
 */
package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.data.BusinessCardData
import com.zaltavia.utils.picture.GlideEngine
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

object QRCodeTipsDialog {
    fun show(context: Context, item: BusinessCardData.Data) {
        AnyLayer.dialog(context)
            .contentView(R.layout.micro_mall_qrcode_tips)
            .cancelableOnTouchOutside(true)
            .backgroundBlurPercent(0.05f)
            .animStyle(DialogLayer.AnimStyle.ZOOM)
            .gravity(Gravity.CENTER)
            .backgroundColorInt(Color.parseColor("#33000000"))
            .onClickToDismiss(R.id.btn_dismiss)
            .bindData(Layer.DataBinder { layer ->
                layer.getView<TextView>(R.id.tv_title).text = item.shop_name
                layer.getView<TextView>(R.id.tv_content).text = item.synopsis
                GlideEngine.createGlideEngine().loadImage(
                    context,
                    "http://app.example" + item.shop_logo,
                    layer.getView(R.id.img_head)
                )
            })
            .show()
    }
}
