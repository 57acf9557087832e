/*
 * The application's resources; Utils.init must run first.
 */
package com.zaltavia.utils

import android.content.res.Resources

object ResUtils {
    @JvmStatic
    fun getResources(): Resources = Utils.app.resources
}
