package garteto.items

/**
 * A named list item: its name, the name shown for it when it has one of its own, its key (by default its name) and
 * the data it stands for.
 */
open class ItemModel(val name: String, val displayName: String?, val key: Key = Key(name), val data: Any? = null) : ItemWrapper {
    /** An item's key. */
    class Key(@JvmField val value: String)
}
