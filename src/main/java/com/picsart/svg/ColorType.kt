package com.picsart.svg

/**
 * The byte order that a parsed colour is given in: alpha last (RGBA, as the colour text writes it)
 * or first (ARGB, which ColorParser moves it to).
 */
enum class ColorType {
    RGBA,
    ARGB,
}
