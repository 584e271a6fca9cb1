package com.tokens.typography

import com.tokens.typography.api.Typography

/** The line height of a step of the type scale, in sp. */
object LineHeight {
    /** Reads the line height off a typography, as the observers resolve it. */
    @JvmStatic
    val resolver: LineHeight
        get() = this

    fun resolve(typography: Typography): Float = typography.lineHeight

    @JvmStatic
    fun fromTypography(typography: Typography): Float = resolve(typography)
}
