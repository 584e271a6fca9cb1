package garteto.toolmode

import com.beautify.studio.settings.entity.BeautifyTools
import garteto.model.SessionConfig
import garteto.model.SessionSpec

/** The editor's settings of its beautify tools, as the tool checks read them. */
interface EditorDataSource {
    /** Whether this device and session support the tool. */
    fun isSupported(tool: BeautifyTools): Boolean

    /** Whether the tool is offered in this session. */
    fun isToolAvailable(tool: BeautifyTools): Boolean

    /** Whether the tool is a premium one, as analytics reports it. */
    fun isPremium(tool: BeautifyTools): Boolean

    /** The session's settings as the server gave them; null for a source that holds none. */
    fun sessionConfig(): SessionConfig?

    /** The tool's detailed settings in the session's options; null when the session holds none for it. */
    fun findDetailed(tool: BeautifyTools): SessionSpec.Detailed? =
        sessionConfig()?.options?.get(tool) as SessionSpec.Detailed?
}
