package com.tokens.radius

import android.content.res.Resources

/**
 * The design system's corner radii: each is its number of dp, in pixels of the device's screen.
 * CIRCLE is larger than any control, so it rounds a side fully.
 */
enum class RadiusSystem(val dp: Int) {
    R0(0),
    R4(4),
    R8(8),
    R12(12),
    R16(16),
    CIRCLE(9999);

    /** The radius in pixels. */
    val pxValue: Float
        @JvmName("pxValueFloat")
        get() = dp * Resources.getSystem().displayMetrics.density

    /** The radius in pixels, for callers that ask for it by its getter name. */
    fun getPxValue(): Float = pxValue
}
