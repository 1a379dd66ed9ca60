package com.ralnoza.mea.utils

import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.ralnoza.mea.widget.GlideApp
import jp.wasabeef.glide.transformations.BlurTransformation

object ImageUtils {

    /**
     * Loads the image blurred into the view, as the backdrop of a screen or dialog.
     */
    fun loadBlurredBackgroundImage(imageView: ImageView, url: String?) {
        GlideApp.with(imageView).load(url)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
            .into(imageView)
    }
}
