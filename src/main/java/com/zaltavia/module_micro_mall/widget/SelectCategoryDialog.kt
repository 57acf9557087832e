/*
 * Shows a bottom sheet with a fixed list of seven category labels in a RecyclerView and reports
 * the tapped label through OnClick.item. The list, its divider and its adapter are all set up
 * inside the data binder once the layer's views exist. Tapping outside or item_dismiss closes the
 * sheet without calling item.
 */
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
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

object SelectCategoryDialog {
    fun show(context: Context, onClick: OnClick) {
        AnyLayer.dialog(context)
            .contentView(R.layout.micro_mall_select_category)
            .cancelableOnTouchOutside(true)
            .backgroundBlurPercent(0.05f)
            .animStyle(DialogLayer.AnimStyle.BOTTOM)
            .gravity(Gravity.BOTTOM)
            .backgroundColorInt(Color.parseColor("#33000000"))
            .onClickToDismiss(R.id.item_dismiss)
            .bindData(Layer.DataBinder { layer ->
                val mRecylerview: RecyclerView = layer.getView(R.id.mRecylerview)
                mRecylerview.addItemDecoration(RecycleViewDivider(context, DividerItemDecoration.VERTICAL))
                // The labels are an in-place list in fixed order, so position 0 is the first label
                // and position 6 the last. Adding or reordering entries changes which string item
                // receives for a given row.
                val categoryAdapter = object :
                    BaseQuickAdapter<String, BaseViewHolder>(R.layout.micro_mall_dialog_category_item, mutableListOf("服装", "运动鞋", "谢履", "箱包", "手表", "配饰", "其他")) {
                    override fun convert(viewHolder: BaseViewHolder, item: String) {
                        // Each bind only sets the text of item_name, so a recycled holder is fully
                        // rewritten for its new label.
                        viewHolder.setText(R.id.item_name,item)
                    }
                }
                // position indexes categoryAdapter.data, the same list the rows display. The
                // chosen label is passed on before layer.dismiss(), and adapter and view are not used.
                categoryAdapter.setOnItemClickListener { adapter, view, position ->
                    onClick.item(categoryAdapter.data[position])
                    layer.dismiss()
                }
                mRecylerview.adapter = categoryAdapter

            })
            .show()
    }

    /**
     * item receives the label text itself, not its index. Callers must therefore match against the
     * same literal strings that the adapter's list holds.
     */
    interface OnClick {
        fun item(name: String)
    }
}
