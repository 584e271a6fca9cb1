package garteto.model

import com.beautify.studio.settings.entity.BeautifyTools

object ToolResolver {
    // Finds the tool whose name matches the spec's name, ignoring case.
    @JvmStatic
    fun findTool(spec: SessionSpec): BeautifyTools {
        // The first match in declaration order wins. No match yields IDLE, never null.
        return BeautifyTools.entries.firstOrNull { it.toolName.equals(spec.name, ignoreCase = true) }
            ?: BeautifyTools.IDLE // fallback
    }
}
