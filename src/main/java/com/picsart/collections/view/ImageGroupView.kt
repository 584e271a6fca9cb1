package com.picsart.collections.view

import android.content.Context
import android.widget.FrameLayout

/** A collection's group of images, with the action that its action view offers. */
open class ImageGroupView(context: Context) : FrameLayout(context) {
    @JvmField
    var actionType = 0
}
