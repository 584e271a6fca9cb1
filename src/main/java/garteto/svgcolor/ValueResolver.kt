package garteto.svgcolor

import garteto.numbers.NumberUtils
import garteto.parsing.StyleDefaults

/**
 * Reads a gradient stop's offset: a number or a percentage, kept between 0 and 1; text that is neither
 * gives the defaults' offset.
 */
class ValueResolver(val defaults: StyleDefaults) {
    fun resolve(text: String): Float {
        val value = text.trim()
        val number = if (value.endsWith("%")) {
            NumberUtils.parseDouble(value.dropLast(1))?.div(100.0)
        } else {
            NumberUtils.parseDouble(value)
        } ?: return defaults.offset
        return number.toFloat().coerceIn(0f, 1f)
    }
}
