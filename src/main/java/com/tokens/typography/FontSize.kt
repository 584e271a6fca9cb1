package com.tokens.typography

import com.tokens.typography.api.Typography

/** The font size of a step of the type scale, in sp. */
object FontSize {
    /** Reads the font size off a typography, as the observers resolve it. */
    @JvmStatic
    val resolver: FontSize
        get() = this

    fun resolve(typography: Typography): Float = typography.fontSize

    @JvmStatic
    fun fromTypography(typography: Typography): Float = resolve(typography)
}
