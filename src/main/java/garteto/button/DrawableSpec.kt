/*
 * Pairs a drawable with a flag saying whether it is shown.
 */
package garteto.button

import android.graphics.drawable.Drawable

class DrawableSpec(
    val drawable: Drawable,
    val shown: Boolean)
