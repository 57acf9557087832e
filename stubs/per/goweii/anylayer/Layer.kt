// Stand-in for the AnyLayer layer type and its listeners: OnClickListener hears a click on a view of
// the layer, DataBinder binds the layer's views once its content is set.
package per.goweii.anylayer

import android.view.View

interface Layer {
    fun <V : View> getView(id: Int): V

    fun dismiss()

    fun interface OnClickListener {
        fun onClick(layer: Layer, view: View)
    }

    fun interface DataBinder {
        fun bindData(layer: Layer)
    }
}
