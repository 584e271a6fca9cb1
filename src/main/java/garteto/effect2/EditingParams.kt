package garteto.effect2

/**
 * The session that an editing event belongs to: the editor session id (kind), the overlay session id (name),
 * the origin (path) and the source (label) of the edit.
 */
open class EditingParams(
    @JvmField val kind: String?,
    @JvmField val name: String?,
    @JvmField val path: String?,
    @JvmField val label: String?
)
