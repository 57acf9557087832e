// Stand-in for the AnyLayer entry point: d_2.b(context) makes a dialog layer.
package per.goweii.anylayer

import android.content.Context

object d_2 {
    @JvmStatic
    fun b(context: Context) = DialogLayer(context)
}
