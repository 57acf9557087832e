// Stand-in for the AnyLayer dialog library; the dialog is a plain android.app.Dialog holding the
// given layout.
package per.goweii.anylayer

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View

class DialogLayer(private val context: Context) : Layer {
    enum class AnimStyle { ZOOM, BOTTOM }

    private var layoutId = 0
    private var outsideCancels = true
    private var backCancels = true
    private var gravity = Gravity.CENTER
    private var maskColor = 0
    private val binders = mutableListOf<Layer.DataBinder>()
    private val clicks = mutableListOf<Triple<Layer.OnClickListener?, IntArray, Boolean>>()
    private var dialog: Dialog? = null

    fun contentView(layoutId: Int) = apply { this.layoutId = layoutId }
    fun cancelableOnTouchOutside(cancelable: Boolean) = apply { outsideCancels = cancelable }
    fun cancelableOnClickKeyBack(cancelable: Boolean) = apply { backCancels = cancelable }
    /**
     * The percent is ignored in this stub, unlike AnyLayer, which blurs the background behind the
     * dialog by it.
     */
    fun backgroundBlurPercent(percent: Float) = this
    /**
     * The style is ignored here as well, whereas AnyLayer plays the chosen animation as the dialog
     * shows and closes.
     */
    fun animStyle(animStyle: AnimStyle) = this
    fun gravity(gravity: Int) = apply { this.gravity = gravity }
    fun backgroundColorInt(color: Int) = apply { maskColor = color }
    fun bindData(binder: Layer.DataBinder) = apply { binders += binder }

    /** A click on one of these views closes the dialog. */
    fun onClickToDismiss(vararg ids: Int) = apply { clicks += Triple(null, ids, true) }

    /** The listener runs, then the dialog closes. */
    fun onClickToDismiss(listener: Layer.OnClickListener, vararg ids: Int) = apply { clicks += Triple(listener, ids, true) }

    /** The listener runs and the dialog stays. */
    fun onClick(listener: Layer.OnClickListener, vararg ids: Int) = apply { clicks += Triple(listener, ids, false) }

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> getView(id: Int): V = dialog!!.findViewById<V>(id) as V

    override fun dismiss() {
        dialog?.dismiss()
    }

    fun show(): DialogLayer {
        val d = Dialog(context)
        dialog = d
        d.setContentView(layoutId)
        d.window?.setGravity(gravity)
        d.window?.setBackgroundDrawable(ColorDrawable(maskColor))
        d.setCancelable(backCancels)
        d.setCanceledOnTouchOutside(outsideCancels)
        for ((listener, ids, closes) in clicks) {
            for (id in ids) {
                d.findViewById<View>(id)?.setOnClickListener { v ->
                    listener?.onClick(this, v)
                    if (closes) dismiss()
                }
            }
        }
        binders.forEach { it.bindData(this) }
        d.show()
        return this
    }
}
