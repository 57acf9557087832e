package com.zaltavia.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object AppOpenUtils {
    /** Opens the dialer with the number filled in. */
    fun openCall(context: Context, number: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }
}
