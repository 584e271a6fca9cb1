/*
 * ToolsPolicy that refuses every tool and ignores the enabled flag.
 */
package garteto.beautify3

import com.beautify.studio.settings.entity.BeautifyTools

class ToolsPolicyDisabled : ToolsPolicy {
    override fun allowsTools(tool: BeautifyTools, enabled: Boolean): Boolean = false
}
