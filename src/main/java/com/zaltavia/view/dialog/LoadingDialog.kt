package com.zaltavia.view.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** One loading dialog at a time: show replaces the one that is up, cancel closes it. */
object LoadingDialog {
    private var dialog: Dialog? = null

    @JvmStatic
    fun show(context: Context) {
        cancel()
        dialog = Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun cancel() {
        dialog?.dismiss()
        dialog = null
    }
}
