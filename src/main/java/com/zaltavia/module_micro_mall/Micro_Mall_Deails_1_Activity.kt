/*
 * Shows one shop's page. initData starts two loads with the same "obj" string from the launching
 * intent: one for the shop header and one for its item list. The observers in observeViewModel
 * write each result as it arrives, so the header fields and the list fill independently and in
 * either order. Tapping an item opens the goods-details route with that item's id.
 */
package com.zaltavia.module_micro_mall

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.frame.common.router.ARouterNavigator
import com.zaltavia.module_micro_mall.adapter.Micro_Mall_Details_1_Adapter
import com.zaltavia.module_micro_mall.data.ShopDetailsData
import com.zaltavia.module_micro_mall.data.ShopDetailsHeaderData
import com.zaltavia.module_micro_mall.mvvm.factory.HomeModelFactory
import com.zaltavia.module_micro_mall.mvvm.viewmodel.HomeViewModel
import com.zaltavia.utils.picture.GlideEngine
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_micro_mall_deails1.*

@Route(path = "/Modulecore_Micro_Mall/Micro_Mall_Deails_1_Activity", name = "首页详情国度页面")
class Micro_Mall_Deails_1_Activity : BaseMvvmActivity<ViewDataBinding, HomeViewModel>() {
    // Starts empty. Kotlin runs property initializers and init blocks in declaration order, so
    // this adapter already exists when the init block below attaches its click listener.
    val adapter = Micro_Mall_Details_1_Adapter(arrayListOf())

    override fun getLayoutId(): Int = R.layout.activity_micro_mall_deails1

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        return createModelFactory()
    }

    fun createModelFactory(): HomeModelFactory {
        // The result of getInstance is asserted non-null, so a null throws NullPointerException
        // while the view model is being created.
        return HomeModelFactory.getInstance(getApplication())!!
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun initVariableId(): Int {
        return 0
    }

    override fun isSwipeEnabled(): Boolean {
        return true
    }

    override fun initView() {
        mRecylerview.adapter = adapter
    }

    override fun initData() {
        // Both requests need the "obj" string extra; if the intent lacks it, the !! throws before
        // either load starts.
        mViewModel.loadShopHeaders(intent.getStringExtra("obj")!!)
        mViewModel.loadShopItems(intent.getStringExtra("obj")!!)
    }

    override fun observeViewModel() {
        mViewModel.shopHeaders.observe(this, Observer<ShopDetailsHeaderData.List> {
            findViewById<TextView>(R.id.header_news).text = it.news_goods
            findViewById<TextView>(R.id.header_view).text = it.view
            findViewById<TextView>(R.id.header_week_views).text = it.week_views
            findViewById<TextView>(R.id.header_attention_num).text = it.attention_num
            findViewById<TextView>(R.id.header_synopsis).text = it.synopsis
            // shop_logo is appended to a fixed host prefix, so it is used as a path relative to
            // that host rather than a full address.
            GlideEngine.createGlideEngine().loadImage(this, "http://shop.example"+it.shop_logo, findViewById<CircleImageView>(R.id.header_img))
        })

        mViewModel.shopItems.observe(this, Observer<List<ShopDetailsData.Item>> { it ->
            adapter.setList(it)
        })
    }

    init {
        // The clicked position indexes adapter.data to pick the tapped row, and that row's id is
        // passed to the goods-details route.
        adapter.setOnItemClickListener { _, _, position ->
            ARouterNavigator.navigateWithId("/Modulecore_Micro_Mall/Micro_Mall_DetailsActivity", adapter.data[position].id)
        }
    }
}
