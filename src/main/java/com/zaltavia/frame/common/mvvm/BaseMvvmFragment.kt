/*
 * Builds the fragment's view as a vertical column and sets up the view model once the view exists.
 * Subclasses supply layout ids and a factory. The view model is assigned before initView, so
 * initView, observeData and initData can use it. It is not yet set during onCreateView. The
 * provider is scoped to the fragment, so a new view gets the same view model back.
 */
package com.zaltavia.frame.common.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Stacks the toolbar (when enabled), the top layout and the content layout, then makes the view
 * model and runs initView, observeData and initData.
 */
abstract class BaseMvvmFragment<V : ViewDataBinding, VM : ViewModel> : Fragment() {
    protected lateinit var viewModel: VM

    abstract fun getLayoutId(): Int

    abstract fun getViewModelClass(): Class<VM>

    abstract fun getViewModelFactory(): ViewModelProvider.Factory

    abstract fun initView()

    abstract fun initData()

    open fun observeData() {}

    open fun getToolbarLayoutId(): Int = 0

    open fun getTopLayoutId(): Int = 0

    open fun isToolbarEnabled(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        // An id of 0 means no part. When the toolbar is off or there is no top layout, the filter
        // drops that slot.
        val parts = listOf(if (isToolbarEnabled()) getToolbarLayoutId() else 0, getTopLayoutId())
        parts.filter { it != 0 }.forEach { inflater.inflate(it, root, true) }
        // attachToRoot is false, so the weighted params below replace the layout's own params.
        val content = inflater.inflate(getLayoutId(), root, false)
        // Height 0 with weight 1 gives the content all the space the header parts leave.
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, getViewModelFactory()).get(getViewModelClass())
        initView()
        observeData()
        initData()
    }
}
