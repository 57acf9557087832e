/*
 * Shows a single goods item. initData asks the view model for details by the intent's "obj"
 * string. The goodsDetails observer then fills the name and description, two images and a
 * three-column thumbnail grid. Clicks go through onClick, which opens a contact dialog or flips a
 * favourite icon. The favourite state lives only in the collected field, so it starts over
 * whenever the activity is created again.
 */
package com.zaltavia.module_micro_mall

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_micro_mall.adapter.Micro_Mall_DetailsImgAdapter
import com.zaltavia.module_micro_mall.data.GoodsDetailsData
import com.zaltavia.module_micro_mall.mvvm.factory.HomeModelFactory
import com.zaltavia.module_micro_mall.mvvm.viewmodel.HomeViewModel
import com.zaltavia.module_micro_mall.widget.ContactTaDialog
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.decoration.GridItemDecoration
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.view.MyButton
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_micro_mall_details.*

@Route(path = "/Modulecore_Micro_Mall/Micro_Mall_DetailsActivity", name = "首页详情")
class Micro_Mall_DetailsActivity : BaseMvvmActivity<ViewDataBinding, HomeViewModel>() {
    // Starts false and is flipped by each tap on the collect button; nothing in this class saves
    // or sends it.
    private var collected = false

    override fun getLayoutId(): Int = R.layout.activity_micro_mall_details

    val imgAdapter = Micro_Mall_DetailsImgAdapter(arrayListOf())

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        return createModelFactory()
    }

    override fun shouldShowLoading(): Boolean {
        return false
    }

    fun createModelFactory(): HomeModelFactory {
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
        // The three columns here must match the span count passed to GridItemDecoration on the
        // next line, so the spacing lines up with the cells.
        mRecylerview.layoutManager = GridLayoutManager(context, 3)
        // The 10 dp spacing is converted to pixels before it is handed to the decoration.
        mRecylerview.addItemDecoration(GridItemDecoration(3, DensityUtils.dp2px(10f)))
        mRecylerview.adapter = imgAdapter
    }

    override fun initData() {
        // Requires the "obj" string extra; the !! throws NullPointerException if it is absent.
        mViewModel.loadGoodsDetails(intent.getStringExtra("obj")!!)
    }

    override fun observeViewModel() {
        mViewModel.goodsDetails.observe(this, Observer<GoodsDetailsData.Data> {
            findViewById<TextView>(R.id.tv_name).text = it.conf.name
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for text it cannot parse, so name_color must arrive in such
            // a form.
            findViewById<TextView>(R.id.tv_name).setTextColor(Color.parseColor(it.conf.name_color))
            findViewById<TextView>(R.id.goods_name).text = it.list.goods_name
            findViewById<TextView>(R.id.goods_introduce).text = it.list.goods_introduce
            // The title picture address is used as given, while the shop logo on the next line
            // gets the fixed host prefix put in front of it.
            GlideEngine.createGlideEngine().loadImage(this, it.list.title_pic, findViewById<CircleImageView>(R.id.title_pic))
            GlideEngine.createGlideEngine().loadImage(this, "http://shop.example"+it.shop_view.shop_logo, findViewById<ImageView>(R.id.header_top_img))
            // goods_thumb feeds the three-column grid set up in initView.
            imgAdapter.setList(it.list.goods_thumb)
        })
    }

    override fun onClick(view: View?) {
        // The base handler runs first. The view is then compared by identity with the two buttons
        // looked up by id, and any other view falls through with no effect.
        super.onClick(view)

        if(view===findViewById<MyButton>(R.id.btn_contact)){
           ContactTaDialog.show(this)
        }else if(view===findViewById<ImageView>(R.id.btn_collect)){
            // The icon is chosen from the old value before the flag flips. With collected false, a
            // tap shows micro_mall_sc_on and then sets collected to true; the next tap shows
            // micro_mall_sc_def and sets it back to false.
            findViewById<ImageView>(R.id.btn_collect).setImageResource(if (!collected) R.mipmap.micro_mall_sc_on else R.mipmap.micro_mall_sc_def)
            collected = !collected
        }

    }

}
