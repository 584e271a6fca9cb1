package garteto.render

import com.beautify.studio.settings.entity.BeautifyTools

/** Tells whether this device can run a beautify tool. */
interface ToolSupport {
    fun isSupported(tool: BeautifyTools): Boolean
}
