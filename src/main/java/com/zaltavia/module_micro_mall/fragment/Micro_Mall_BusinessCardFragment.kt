/*
 * Shows the business cards in the shared list layout through HomeViewModel. initData asks the view
 * model to load. BaseMvvmFragment runs observeData before initData, so every list the view model
 * publishes reaches the adapter.
 */
package com.zaltavia.module_micro_mall.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.adapter.Micro_Mall_BusinessCardAdapter
import com.zaltavia.module_micro_mall.mvvm.factory.HomeModelFactory
import com.zaltavia.module_micro_mall.mvvm.viewmodel.HomeViewModel
import com.zaltavia.module_micro_mall.widget.QRCodeTipsDialog
import kotlinx.android.synthetic.main.micro_mall_fragment_list.*

/** Every shop's card; a tap shows the shop's QR tips. */
class Micro_Mall_BusinessCardFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {
    companion object {
        fun newInstance() = Micro_Mall_BusinessCardFragment()
    }

    private val adapter = Micro_Mall_BusinessCardAdapter(arrayListOf())

    override fun getLayoutId() = R.layout.micro_mall_fragment_list

    override fun getViewModelClass() = HomeViewModel::class.java

    // getInstance keeps and returns one factory built with the first Application it gets, and it
    // always returns it non-null.
    override fun getViewModelFactory(): ViewModelProvider.Factory = HomeModelFactory.getInstance(requireActivity().application)!!

    override fun initView() {
        mRecylerview.adapter = adapter
        // The tapped item is taken from adapter.data by position.
        adapter.setOnItemClickListener { _, _, position -> QRCodeTipsDialog.show(requireContext(), adapter.data[position]) }
    }

    override fun initData() {
        viewModel.loadBusinessCards()
    }

    override fun observeData() {
        // viewLifecycleOwner stops the updates when the view is destroyed, while the view model
        // lives on.
        viewModel.businessCards.observe(viewLifecycleOwner) { adapter.setList(it) }
    }
}
