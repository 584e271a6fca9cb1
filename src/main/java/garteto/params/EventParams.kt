package garteto.params

import com.beautify.studio.settings.entity.BeautifyTools

/**
 * The beautify settings' tool groups, by session name: a session listed here is a simple one, and
 * its group names the tools whose detailed specs it gathers.
 */
class EventParams(val params: Map<String, ToolGroup>) {

    fun findGroup(name: String): ToolGroup? = params[name]

    override fun equals(other: Any?): Boolean = other is EventParams && params == other.params

    override fun hashCode(): Int = params.hashCode()

    /** The tools of one simple session, in their order. */
    class ToolGroup(val items: List<BeautifyTools>)
}
