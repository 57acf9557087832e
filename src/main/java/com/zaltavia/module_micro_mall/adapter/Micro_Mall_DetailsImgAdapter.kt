/*
 * Binds each string in the list, used as the image source, into item_img through the shared Glide
 * engine. BaseQuickAdapter inflates micro_mall_details_img_item for each row and calls convert for
 * each item.
 */
package com.zaltavia.module_micro_mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_micro_mall.R
import com.zaltavia.utils.picture.GlideEngine

/** The goods' thumbnails, loaded as given. */
class Micro_Mall_DetailsImgAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.micro_mall_details_img_item, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        GlideEngine.createGlideEngine().loadImage(context, item, holder.getView(R.id.item_img))
    }
}
