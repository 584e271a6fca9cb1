package com.picsart.studio.editor.home

/** A tool of the editor's home. */
interface Tool {
    /** The tool's own key, as the home's tools list names it. */
    fun key(): String

    /** The key of the tool's type (a ToolType name). */
    fun typeKey(): String
}
