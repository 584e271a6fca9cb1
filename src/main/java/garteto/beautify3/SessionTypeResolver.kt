/*
 * Looks up a tool's session type in the repository's session config. It falls back to GL when the
 * config, the tool's entry or the chosen field is null.
 */
package garteto.beautify3

import com.beautify.studio.impl.settings.entity.SessionType
import com.beautify.studio.settings.entity.BeautifyTools

import garteto.model.SessionConfig
import garteto.model.SessionSpec
import garteto.toolmode.EditorDataSource

class SessionTypeResolver {
    val repository: EditorDataSource

    constructor(repository: EditorDataSource) : super() {
        this.repository = repository
    }

    /**
     * forReverse reads targetType instead of sessionType from the tool's Detailed spec; for
     * example, a null config returns GL either way.
     */
    fun resolveSessionType(tool: BeautifyTools, forReverse: Boolean): SessionType {
        val config: SessionConfig?
        val detailed: SessionSpec.Detailed?
        if (forReverse) {
            config = repository.sessionConfig()
            // An entry that is present but not a SessionSpec.Detailed makes this cast throw
            // ClassCastException instead of falling back to GL.
            detailed = config?.options?.get(tool) as SessionSpec.Detailed?
            return detailed?.targetType ?: SessionType.GL
        }
        config = repository.sessionConfig()
        detailed = config?.options?.get(tool) as SessionSpec.Detailed?
        return detailed?.sessionType ?: SessionType.GL
    }
}
