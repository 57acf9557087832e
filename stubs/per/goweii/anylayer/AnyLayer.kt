// Stand-in for the AnyLayer entry point: AnyLayer.dialog(context) makes a dialog layer.
package per.goweii.anylayer

import android.content.Context

object AnyLayer {
    @JvmStatic
    fun dialog(context: Context) = DialogLayer(context)
}
