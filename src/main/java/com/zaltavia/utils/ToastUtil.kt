/*
 * Short toasts on the application context, so no activity is needed.
 */
package com.zaltavia.utils

import android.widget.Toast

object ToastUtil {
    @JvmStatic
    fun showToast(message: String) {
        Toast.makeText(Utils.app, message, Toast.LENGTH_SHORT).show()
    }
}
