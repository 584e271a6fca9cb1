package garteto.beautify3

import com.beautify.studio.settings.entity.BeautifyTools

/**
 * Decides whether a beautify tool may be used. Implementations answer under either name; each
 * name falls back to the other.
 */
interface ToolsPolicy {
    fun isToolEnabled(tool: BeautifyTools, enabled: Boolean): Boolean = allowsTools(tool, enabled)

    fun allowsTools(tool: BeautifyTools, enabled: Boolean): Boolean = isToolEnabled(tool, enabled)
}
