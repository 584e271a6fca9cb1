package com.beautify.studio.impl.common

/**
 * What the editor canvas draws over the photo: the tool's drawers, the brush, the original photo, or nothing.
 */
enum class DrawType {
    DRAWERS,
    BRUSH,
    ORIGINAL,
    DISABLE
}
