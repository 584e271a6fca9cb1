package com.picsart.extensions.android

import android.view.View

/** Shows the view: ViewExtensions.show as an extension. */
fun View.show() = ViewExtensions.show(this)

/** Hides the view: ViewExtensions.hide as an extension. */
fun View.hide() = ViewExtensions.hide(this)

/** Shows the view, as show() does. */
fun View.visible() = ViewExtensions.show(this)

/** Takes the view out of the layout, as hide() does. */
fun View.gone() = ViewExtensions.hide(this)
