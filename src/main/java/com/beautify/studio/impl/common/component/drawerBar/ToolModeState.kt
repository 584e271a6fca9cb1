package com.beautify.studio.impl.common.component.drawerBar

/** The mode that a tool's drawer bar is in now. */
class ToolModeState(val toolMode: ToolMode) {
    fun currentToolMode(): ToolMode = toolMode
}
