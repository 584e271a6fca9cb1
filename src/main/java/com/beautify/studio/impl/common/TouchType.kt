package com.beautify.studio.impl.common

/** What a touch on the editor canvas does: move the image, move and draw, or move, scale and drag. */
enum class TouchType {
    TRANSLATE,
    TRANSLATE_DRAW,
    TRANSLATE_SCALE_DRAG
}
