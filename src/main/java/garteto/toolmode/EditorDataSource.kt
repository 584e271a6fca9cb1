package garteto.toolmode

import com.beautify.studio.settings.entity.BeautifyTools

/** The editor's settings of its beautify tools, as the tool checks read them. */
interface EditorDataSource {
    /** Whether this device and session support the tool. */
    fun isSupported(tool: BeautifyTools): Boolean

    /** Whether the tool is offered in this session. */
    fun isToolAvailable(tool: BeautifyTools): Boolean
}
