package com.picsart.collections.view

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/** The action button of a collection's image group; [actionType] is the group's action. */
open class ImageGroupActionView(context: Context) : AppCompatImageView(context) {
    @JvmField
    var actionType = 0
}
