package garteto.settings

/** A tool as the server's settings describe it. */
object ToolItem {
    /** A tool's entry: where it came from. */
    class ItemInfoHolder(@JvmField val origin: String?)
}
