package com.beautify.studio.impl.reshape.bottomNavigationBar

/** The reshape tools of the bottom navigation bar. */
enum class ReshapeTool {
    MOVE,
    REFINE_PLUS,
    INFLATE,
    SQUEEZE,
    RESTORE
}
