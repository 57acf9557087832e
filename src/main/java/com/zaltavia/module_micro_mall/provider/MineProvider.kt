/*
 * Registers the mine fragment under a router path. The router gets a new Micro_Mall_MineFragment
 * on each createFragment call, and init performs no setup.
 */
package com.zaltavia.module_micro_mall.provider

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.provider.FragmentProvider
import com.zaltavia.module_micro_mall.fragment.Micro_Mall_MineFragment

@Route(path = "/Modulecore_Micro_Mall/Micro_Mall_MineFragment", name = "微商货源  我的")
class MineProvider : FragmentProvider {
    override fun init(context: Context) {

    }

    /**
     * Each call creates a new fragment instead of reusing an earlier one.
     */
    override fun createFragment(): Fragment {
        return Micro_Mall_MineFragment.newInstance()
    }
}
