package com.zaltavia.frame.common.provider

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

/** Found through ARouter by its path; makes the fragment that a screen hosts. */
interface FragmentProvider : IProvider {
    fun createFragment(): Fragment
}
