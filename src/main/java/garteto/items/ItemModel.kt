package garteto.items

/**
 * A named list item: its name, and the name shown for it when it has one of its own.
 */
open class ItemModel(val name: String, val displayName: String?) : ItemWrapper
