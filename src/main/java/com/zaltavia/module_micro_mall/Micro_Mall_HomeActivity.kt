/*
 * Hosts one fragment made by the FragmentProvider found at fragmentPath. Subclasses change the
 * screen by overriding that path.
 */
package com.zaltavia.module_micro_mall

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.frame.common.provider.FragmentProvider

/** Hosts the fragment that the provider at fragmentPath makes. */
@Route(path = "/Modulecore_Micro_Mall/Micro_Mall_HomeActivity", name = "微商货源首页")
open class Micro_Mall_HomeActivity : BaseActivity() {
    open val fragmentPath = "/Modulecore_Micro_Mall/Micro_Mall_HomeFragment"

    override fun getLayoutId() = R.layout.micro_mall_activity_fragment

    override fun initView() {
        // For a path with no route, ARouter returns null here, and the non-null cast throws.
        val provider = ARouter.getInstance().build(fragmentPath).navigation() as FragmentProvider
        // replace, not add, so fl_container holds only the fragment made this time.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, provider.createFragment()).commit()
    }

    override fun initData() {
    }
}
