/*
 * Opens the search screen route through ARouterNavigator on click, using one shared listener
 * instance held in the companion.
 */
package com.zaltavia.module_micro_mall.fragment

import android.view.View

import com.zaltavia.frame.common.router.ARouterNavigator

internal class SearchClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ARouterNavigator.navigate("/Modulecore_Micro_Mall/Micro_Mall_SearchActivity")
    }

    companion object {
        val instance = SearchClickListener()
    }
}
