/*
 * Acts as a menu screen: each of five buttons opens one route of the micro-mall module through
 * ARouterNavigator. It loads no data, so initView and initData have nothing to do.
 */
package com.zaltavia.module_micro_mall

import android.annotation.SuppressLint
import android.view.View
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.frame.common.router.ARouterNavigator

class Micro_Mall_MainAllActivity : BaseActivity() {

    override fun getLayoutId(): Int
        = R.layout.micro_mall_activity_main_all


    override fun initView() {
    }

    override fun initData() {
    }

    override fun shouldShowLoading(): Boolean {
        return false
    }

    @SuppressLint("CheckResult")
    override fun onClick2(v: View) {
        // The clicked view is compared with each button found by id in turn; a view that matches
        // none of btn0 to btn4 triggers no navigation.
        if (v == findViewById<View>(R.id.btn0)) {
            ARouterNavigator.navigate("/Modulecore_Micro_Mall/Micro_Mall_HomeActivity")
        } else if (v == findViewById<View>(R.id.btn1)) {
            ARouterNavigator.navigate("/Modulecore_Micro_Mall/BusinessCardActivity")
        } else if (v == findViewById<View>(R.id.btn2)) {
            ARouterNavigator.navigate("/Modulecore_Micro_Mall/Micro_Mall_BusinessDistrictActivity")
        } else if (v == findViewById<View>(R.id.btn3)) {
            ARouterNavigator.navigate("/Modulecore_Micro_Mall/Micro_Mall_EnterActivity")
        } else if (v == findViewById<View>(R.id.btn4)) {
            ARouterNavigator.navigate("/Modulecore_Micro_Mall/Micro_Mall_MineActivity")
        }
    }
}
