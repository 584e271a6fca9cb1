package com.tokens.spacing

import android.content.res.Resources

/**
 * The design system's spacing steps: each is its number of dp, in pixels of the device's screen.
 */
enum class SpacingSystem(val dp: Int) {
    S0(0),
    S2(2),
    S6(6),
    S12(12),
    S16(16);

    /** The step in pixels. */
    val pxValue: Float
        get() = dp * Resources.getSystem().displayMetrics.density

    /** The step in whole pixels, rounded. */
    val pxValueInt: Int
        @JvmName("pxValueRounded")
        get() = Math.round(pxValue)

    /** The step in whole pixels, for callers that ask for it by its getter name. */
    fun getPxValueInt(): Int = pxValueInt
}
