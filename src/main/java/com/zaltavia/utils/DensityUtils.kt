/*
 * Converts dp to px, rounded: 10dp at density 2.75 gives 28px.
 */
package com.zaltavia.utils

import android.content.res.Resources

object DensityUtils {
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
