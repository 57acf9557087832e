// Stand-in for the share SDK: sharing starts an ACTION_SEND intent with the text.
package com.umeng.socialize

import android.app.Activity
import android.content.Intent
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareAction(private val activity: Activity) {
    private var text = ""

    fun setPlatform(platform: SHARE_MEDIA) = this

    fun withText(text: String) = apply { this.text = text }

    fun share() {
        activity.startActivity(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text))
    }
}
