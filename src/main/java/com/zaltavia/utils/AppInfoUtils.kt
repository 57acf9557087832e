/*
 * The app's label from the package manager; Utils.init must run first.
 */
package com.zaltavia.utils

object AppInfoUtils {
    fun getAppName(): String = Utils.app.applicationInfo.loadLabel(Utils.app.packageManager).toString()
}
