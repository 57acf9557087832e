package com.zaltavia.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object CopyUtils {
    /** Puts the text on the clipboard and says so. */
    fun copyText(text: String) {
        val clipboard = Utils.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        ToastUtil.showToast("已复制")
    }
}
