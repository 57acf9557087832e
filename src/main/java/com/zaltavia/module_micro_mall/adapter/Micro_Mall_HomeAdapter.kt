/*
 * Binds recommended shop records into rows of the micro_mall_item_home layout for a list with
 * load-more support. bindItem sets the shop name. It then loads the shop logo and three goods
 * pictures into four image views, each through a new GlideEngine instance.
 */
package com.zaltavia.module_micro_mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.api.ShopApi
import com.zaltavia.module_micro_mall.data.RecommentShopData
import com.zaltavia.utils.picture.GlideEngine

class Micro_Mall_HomeAdapter(data: MutableList<RecommentShopData.Data>) :
    BaseQuickAdapter<RecommentShopData.Data, BaseViewHolder>(R.layout.micro_mall_item_home, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RecommentShopData.Data) {
        bindItem(holder, item)
    }

    private fun bindItem(holder: BaseViewHolder, item: RecommentShopData.Data) {

        holder.setText(R.id.item_name, item.shop_name)
        // The logo is a path under ShopApi.baseUrl, but the goods pictures below are used as full
        // addresses.
        GlideEngine.createGlideEngine()
            .loadImage(context, ShopApi.baseUrl + item.shop_logo, holder.getView(R.id.item_img))
        // goods is read at indexes 0, 1 and 2 with no size check. Every record therefore needs at
        // least three entries, or binding the row throws IndexOutOfBoundsException.
        GlideEngine.createGlideEngine()
            .loadImage(context, item.goods[0], holder.getView(R.id.item_img_1))
        GlideEngine.createGlideEngine()
            .loadImage(context, item.goods[1], holder.getView(R.id.item_img_2))
        GlideEngine.createGlideEngine()
            .loadImage(context, item.goods[2], holder.getView(R.id.item_img_3))
    }
}
