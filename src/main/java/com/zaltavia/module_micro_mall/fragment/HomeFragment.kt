/*
 * Builds a tabbed home screen whose tabs come from the view model's categories. initData asks the
 * view model to load them, and observeData receives the result. It puts a fixed first tab ahead of
 * the loaded ones, fills the titles and cateIds arrays, then builds the ViewPager pages and binds
 * the tab strip to them. The arrays must be filled before setupViewPager runs, because it reads
 * them by index.
 */
package com.zaltavia.module_micro_mall.fragment

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.zaltavia.frame.common.adapter.BaseFragmentAdapter
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.mvvm.factory.HomeModelFactory
import com.zaltavia.module_micro_mall.mvvm.viewmodel.HomeViewModel

import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.micro_mall_toolbar_home.*

class HomeFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {

    companion object FragmentCompanion {
        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    // Parallel to cateIds: index i in both arrays describes the same tab.
    private var titles: Array<String> = arrayOf()
    private var cateIds: Array<String> = arrayOf()

    override fun getToolbarLayoutId(): Int = R.layout.micro_mall_toolbar_home

    override fun getTopLayoutId(): Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The !! throws if getInstance returns null.
        return HomeModelFactory.getInstance(requireActivity().application)!!
    }

    override fun initView() {

        btn_search.setOnClickListener(SearchClickListener.instance)

    }

    override fun initData() {

        viewModel.loadCategories()

    }

    override fun observeData() {
        viewModel.categories.observe(this, Observer {

            // Index 0 is a fixed tab with id "0". With two loaded categories, both arrays end up
            // three long, which gives three pages.
            titles += "全部"
            cateIds += "0"

            for (data in it) {
                titles += data.cat_name
                cateIds += data.cat_id
            }

            setupViewPager(viewpager)
            // Passes the same titles array the adapter got, so tab labels and pages line up by
            // index.
            tabs.setViewPager(viewpager, titles)

        })
    }

    private fun setupViewPager(vp: ViewPager) {

        val fragmentList = ArrayList<Fragment>()

        for (i in titles.indices) {
            // The first page does not use cateIds[0]; it is given an empty string instead.
            if (i == 0)
                fragmentList.add(HomeListFragment.newInstance(""))
            else
            //分类
                fragmentList.add(Micro_Mall_HomeShoeListFragment.newInstance(cateIds[i]))
        }

        vp.adapter = BaseFragmentAdapter(childFragmentManager, fragmentList, titles)

        // A limit equal to the page count keeps every page's fragment alive rather than recreating
        // it on swipe.
        vp.offscreenPageLimit = fragmentList.size

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
