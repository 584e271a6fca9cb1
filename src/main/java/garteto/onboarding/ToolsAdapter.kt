package garteto.onboarding

import com.picsart.studio.editor.home.Tool

/** The tools that the editor's main bar lists; null until they are loaded. */
class ToolsAdapter {
    var tools: List<Tool>? = null
}
