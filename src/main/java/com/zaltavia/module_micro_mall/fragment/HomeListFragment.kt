/*
 * Loads the recommended shops of one category from MallApi into a recycler view. A subclass swaps
 * the adapter by overriding adapter, and both the click handler and the loading use the overriding
 * one. The category travels in the fragment's arguments, which the platform restores when the
 * fragment is recreated.
 */
package com.zaltavia.module_micro_mall.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.frame.common.mvvm.RxObserver
import com.zaltavia.frame.common.router.ARouterNavigator
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.adapter.Micro_Mall_HomeAdapter
import com.zaltavia.module_micro_mall.data.RecommentShopData
import com.zaltavia.module_micro_mall.mvvm.model.MallApi
import kotlinx.android.synthetic.main.micro_mall_fragment_list.*

/** The recommended shops of the category in "cat_id" (all of them when empty); a tap opens the shop. */
open class HomeListFragment : Fragment() {
    companion object {
        /**
         * Build through newInstance or withCategory; onViewCreated needs the arguments set here.
         */
        fun newInstance(cat_id: String) = HomeListFragment().withCategory(cat_id)
    }

    protected open val adapter: BaseQuickAdapter<RecommentShopData.Data, BaseViewHolder> = Micro_Mall_HomeAdapter(arrayListOf())

    fun withCategory(cat_id: String) = apply { arguments = Bundle().apply { putString("cat_id", cat_id) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.micro_mall_fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mRecylerview.adapter = adapter
        // position indexes adapter.data, and the item's id goes as the "obj" string extra.
        adapter.setOnItemClickListener { _, _, position ->
            ARouterNavigator.navigateWithId("/Modulecore_Micro_Mall/Micro_Mall_Deails_1_Activity", adapter.data[position].id)
        }
        // requireArguments throws when no arguments were set. A missing cat_id becomes the empty
        // string, which lists every category.
        MallApi.getRecommendShopList(requireArguments().getString("cat_id", ""))
            .subscribe(object : RxObserver<RecommentShopData>() {
                override fun onNext(t: RecommentShopData) {
                    // setList replaces the whole list with the answer's data.
                    adapter.setList(t.data)
                }
            })
    }
}
