package com.beautify.studio.impl.common.drawers

/**
 * The way a compare slider splits the before and after images: a vertical line moving from left
 * to right, or a horizontal one moving from top to bottom.
 */
enum class Direction {
    LEFT_TO_RIGHT,
    TOP_TO_BOTTOM
}
