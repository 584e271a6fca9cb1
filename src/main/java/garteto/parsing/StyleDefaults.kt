package garteto.parsing

/**
 * The values that a vector image's style takes where it gives none: a gradient stop's offset.
 */
enum class StyleDefaults(val offset: Float) {
    DEFAULT(0f),
}
