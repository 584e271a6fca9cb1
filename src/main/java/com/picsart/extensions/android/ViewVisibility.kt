package com.picsart.extensions.android

import android.view.View

/** Shows the view: ViewExtensions.show as an extension. */
fun View.show() = ViewExtensions.show(this)

/** Hides the view: ViewExtensions.hide as an extension. */
fun View.hide() = ViewExtensions.hide(this)
