// Stand-in for the AnyLayer listener types: e_2 hears a click on a view of the layer, c_2 binds the
// layer's views once its content is set.
package per.goweii.anylayer

import android.view.View

interface g {
    fun interface e_2 {
        fun a(layer: DialogLayer, view: View)
    }

    fun interface c_2 {
        fun a(layer: DialogLayer)
    }
}
