/*
 * One shared loader. loadImage has Glide fetch the url into the view, with the request tied to the
 * context passed in.
 */
package com.zaltavia.utils.picture

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

class GlideEngine private constructor() {
    companion object {
        private val instance = GlideEngine()

        fun createGlideEngine() = instance
    }

    fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }
}
