package com.picsart.imageloader

import android.net.Uri
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Loads pictures into image views.
 */
object ImageLoader {
    /**
     * Shows the picture at uri in view. options are the load's settings, null for the defaults;
     * defaults is the mask of the arguments left at their defaults.
     */
    @JvmStatic
    fun load(view: SimpleDraweeView, uri: Uri, options: Any?, defaults: Int) {
        view.setImageURI(uri, options)
    }
}
