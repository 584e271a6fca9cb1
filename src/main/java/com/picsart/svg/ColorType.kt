package com.picsart.svg

/** How an SVG's eight-digit colours order their channels: alpha last (RGBA) or first (ARGB). */
enum class ColorType {
    RGBA,
    ARGB,
}
