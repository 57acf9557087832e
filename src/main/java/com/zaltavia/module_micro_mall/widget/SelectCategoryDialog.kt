package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_micro_mall.R
import com.zaltavia.utils.decoration.RecycleViewDivider
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.d_2
import per.goweii.anylayer.g

object SelectCategoryDialog {
    fun show(context: Context, onClick: OnClick) {
        d_2.b(context)
            .a(R.layout.micro_mall_select_category)
            .c(true)
            .b(0.05f)
            .a(DialogLayer.a_2.BOTTOM)
            .c(Gravity.BOTTOM)
            .e(Color.parseColor("#33000000"))
            .a(R.id.item_dismiss)
            .a(g.c_2 { layer ->
                val mRecylerview: RecyclerView = layer.g(R.id.mRecylerview)
                mRecylerview.addItemDecoration(RecycleViewDivider(context, DividerItemDecoration.VERTICAL))
                // The categories are fixed here, and the callback passes the label text itself.
                // Receivers must therefore match these exact strings.
                val categoryAdapter = object :
                    BaseQuickAdapter<String, BaseViewHolder>(R.layout.micro_mall_dialog_category_item, mutableListOf("服装", "运动鞋", "谢履", "箱包", "手表", "配饰", "其他")) {
                    override fun convert(viewHolder: BaseViewHolder, item: String) {
                        viewHolder.setText(R.id.item_name,item)
                    }
                }
                // position indexes categoryAdapter.data, the same list the rows display. The
                // chosen label is passed on before layer.F(), and adapter and view are not used.
                categoryAdapter.setOnItemClickListener { adapter, view, position ->
                    onClick.item(categoryAdapter.data[position])
                    layer.F()
                }
                mRecylerview.adapter = categoryAdapter

            })
            .ax_()
    }

    interface OnClick {
        fun item(name: String)
    }
}
