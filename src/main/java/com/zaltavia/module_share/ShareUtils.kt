/*
 * Shares plain text to the chosen platform through an Umeng ShareAction started from the given
 * activity.
 */
package com.zaltavia.module_share

import androidx.fragment.app.FragmentActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA

object ShareUtils {
    fun shareText(activity: FragmentActivity, text: String, platform: SHARE_MEDIA) {
        ShareAction(activity).setPlatform(platform).withText(text).share()
    }
}
