package com.zaltavia.module_micro_mall.fragment

import com.zaltavia.module_micro_mall.adapter.Micro_Mall_HomeShoeAdapter

/** The shops of one category, by name and logo. */
class Micro_Mall_HomeShoeListFragment : HomeListFragment() {
    companion object {
        fun newInstance(cat_id: String) = Micro_Mall_HomeShoeListFragment().withCategory(cat_id)
    }

    override val adapter = Micro_Mall_HomeShoeAdapter(arrayListOf())
}
