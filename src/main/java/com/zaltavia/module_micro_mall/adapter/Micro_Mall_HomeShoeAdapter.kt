/*
 * Binds recommended shop records into the micro_mall_item_home_shoe layout. It shows only the shop
 * name and the logo, using the same data type as the home adapter without touching the goods list.
 * The adapter supports load-more paging.
 */
package com.zaltavia.module_micro_mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.api.ShopApi
import com.zaltavia.module_micro_mall.data.RecommentShopData
import com.zaltavia.utils.picture.GlideEngine
import java.util.ArrayList

/**
 * The constructor requires an ArrayList, although the base adapter accepts any MutableList.
 */
class Micro_Mall_HomeShoeAdapter(data:ArrayList<RecommentShopData.Data>) :
    BaseQuickAdapter<RecommentShopData.Data, BaseViewHolder>(R.layout.micro_mall_item_home_shoe, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RecommentShopData.Data) {
        bindItem(holder, item)
    }

    private fun bindItem(holder: BaseViewHolder, item: RecommentShopData.Data) {
        holder.setText(R.id.item_name, item.shop_name)

        // The logo path is resolved against ShopApi.baseUrl before it is loaded into item_img.
        GlideEngine.createGlideEngine()
            .loadImage(context, ShopApi.baseUrl + item.shop_logo, holder.getView(R.id.item_img))
    }
}
