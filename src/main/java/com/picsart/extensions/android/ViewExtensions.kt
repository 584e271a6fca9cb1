package com.picsart.extensions.android

import android.graphics.drawable.GradientDrawable
import android.view.View

/** Visibility and background helpers for views. */
object ViewExtensions {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Shows the view when visible is true, else hides it. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Gives the view a solid background of the colour with rounded corners of the radius, in pixels. */
    @JvmStatic
    fun setRoundedBackground(view: View, color: Int, cornerRadius: Float) {
        view.background = GradientDrawable().apply {
            setColor(color)
            this.cornerRadius = cornerRadius
        }
    }
}
