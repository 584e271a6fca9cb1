package com.beautify.studio.impl.common.component.drawerBar

/** The mode a tool's drawer is in: automatic, AI, brush, or one of the draw, move and erase modes. */
enum class ToolMode {
    AUTO,
    AI,
    BRUSH,
    TRANSLATE_DRAWING,
    TRANSLATE_DRAW,
    DRAW_ERASE;

    /** The mode's name in analytics and on screen. */
    val modeName: String
        get() = name.lowercase()
}
