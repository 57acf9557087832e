/*
 * Binds business card records into rows of the micro_mall_business_card layout for a list with
 * load-more support. convert hands every row to bindItem, which sets the shop name and synopsis
 * and then loads the shop logo.
 */
package com.zaltavia.module_micro_mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.api.ShopApi
import com.zaltavia.module_micro_mall.data.BusinessCardData
import com.zaltavia.utils.picture.GlideEngine

class Micro_Mall_BusinessCardAdapter(data: MutableList<BusinessCardData.Data>) :
    BaseQuickAdapter<BusinessCardData.Data, BaseViewHolder>(R.layout.micro_mall_business_card, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BusinessCardData.Data) {
        bindItem(holder, item)
    }

    private fun bindItem(holder: BaseViewHolder, item: BusinessCardData.Data) {
        holder.setText(R.id.item_title, item.shop_name)
            .setText(R.id.item_content, item.synopsis)
        // shop_logo is appended to ShopApi.baseUrl, so it is expected to be a path on that host
        // rather than a full address.
        GlideEngine.createGlideEngine()
            .loadImage(context, ShopApi.baseUrl + item.shop_logo, holder.getView(R.id.item_img))

    }
}
