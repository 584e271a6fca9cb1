/*
 * Pairs a free-form label with a tool that is always GLOW.
 */
package garteto.glow

import com.beautify.studio.settings.entity.BeautifyTools

class BeautifyToolHolder(val label: String) {
    val tool: BeautifyTools
        get() = BeautifyTools.GLOW
}
