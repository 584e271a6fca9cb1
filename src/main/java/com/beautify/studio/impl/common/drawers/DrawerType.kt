package com.beautify.studio.impl.common.drawers

/**
 * The drawers that a tool puts on the editor canvas, each kept under its type.
 */
enum class DrawerType {
    FADE,
    FACE_CONTOUR,
    BRUSH_PREVIEW,
    ADD_RED_EYE,
    RED_EYE,
    PATH_DRAWER,
    ELLIPSE
}
