package com.picsart.studio.reusableviews.alertview

import android.content.Context
import android.widget.TextView

/**
 * A banner that shows an alert's text over a screen.
 */
class AlertView(context: Context) : TextView(context) {
    fun show(text: CharSequence?) {
        this.text = text
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
