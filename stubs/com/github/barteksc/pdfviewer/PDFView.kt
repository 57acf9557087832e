// Stand-in for the PDF renderer view: it shows no pages and keeps the file it was given.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import java.io.File

class PDFView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var file: File? = null
        private set

    fun fromFile(file: File) = Configurator(file)

    inner class Configurator(private val file: File) {
        /** The stand-in draws nothing, so there is nothing to swipe. */
        fun enableSwipe(enableSwipe: Boolean) = this

        fun load() {
            this@PDFView.file = file
        }
    }
}
