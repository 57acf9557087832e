// Stand-in for the AnyLayer dialog library, under the short names the project calls; the dialog is
// a plain android.app.Dialog holding the given layout.
package per.goweii.anylayer

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View

class DialogLayer(private val context: Context) {
    enum class a_2 { ZOOM, BOTTOM }

    private var layoutId = 0
    private var outsideCancels = true
    private var backCancels = true
    private var gravity = Gravity.CENTER
    private var maskColor = 0
    private val binders = mutableListOf<g.c_2>()
    private val clicks = mutableListOf<Triple<g.e_2?, IntArray, Boolean>>()
    private var dialog: Dialog? = null

    /** A layout id sets the content; any other id dismisses the dialog when clicked. */
    fun a(id: Int): DialogLayer {
        if (context.resources.getResourceTypeName(id) == "layout") layoutId = id
        else clicks += Triple(null, intArrayOf(id), true)
        return this
    }

    fun c(cancelableOnTouchOutside: Boolean) = apply { outsideCancels = cancelableOnTouchOutside }
    fun d(cancelableOnClickKeyBack: Boolean) = apply { backCancels = cancelableOnClickKeyBack }
    fun b(backgroundBlurPercent: Float) = this
    fun a(animStyle: a_2) = this
    fun c(gravity: Int) = apply { this.gravity = gravity }
    fun e(backgroundColor: Int) = apply { maskColor = backgroundColor }
    fun a(binder: g.c_2) = apply { binders += binder }

    /** The listener runs, then the dialog closes. */
    fun a(listener: g.e_2, vararg ids: Int) = apply { clicks += Triple(listener, ids, true) }

    /** The listener runs and the dialog stays. */
    fun b(listener: g.e_2, vararg ids: Int) = apply { clicks += Triple(listener, ids, false) }

    @Suppress("UNCHECKED_CAST")
    fun <V : View> g(id: Int): V = dialog!!.findViewById<V>(id) as V

    fun F() {
        dialog?.dismiss()
    }

    fun ax_(): DialogLayer {
        val d = Dialog(context)
        dialog = d
        d.setContentView(layoutId)
        d.window?.setGravity(gravity)
        d.window?.setBackgroundDrawable(ColorDrawable(maskColor))
        d.setCancelable(backCancels)
        d.setCanceledOnTouchOutside(outsideCancels)
        for ((listener, ids, dismiss) in clicks) {
            for (id in ids) {
                d.findViewById<View>(id)?.setOnClickListener { v ->
                    listener?.a(this, v)
                    if (dismiss) F()
                }
            }
        }
        binders.forEach { it.a(this) }
        d.show()
        return this
    }
}
