/*
 * Binds shop goods items into rows of the micro_mall_details_1_item layout for a list with
 * load-more support. convert passes each row to bindItem, which loads the item picture and fills
 * the text fields for the introduction, name and price.
 */
package com.zaltavia.module_micro_mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.data.ShopDetailsData
import com.zaltavia.utils.picture.GlideEngine

class Micro_Mall_Details_1_Adapter(data: MutableList<ShopDetailsData.Item>) :

    BaseQuickAdapter<ShopDetailsData.Item, BaseViewHolder>(R.layout.micro_mall_details_1_item, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ShopDetailsData.Item) {
        bindItem(holder, item)
    }

    private fun bindItem(holder: BaseViewHolder, item: ShopDetailsData.Item) {
        // title_pic is loaded exactly as given, with no ShopApi.baseUrl prefix, so it has to be a
        // complete image address.
        GlideEngine.createGlideEngine()
            .loadImage(context, item.title_pic, holder.getView(R.id.item_img))
        holder.setText(R.id.item_title, item.goods_introduce)
            .setText(R.id.item_yishou, item.goods_name)
            .setText(R.id.item_price, "\uffe5" + item.goods_price)
    }
}
