package garteto.edit

/** Entries kept in the order that their items give. */
class EyeEditState {
    /** One entry: the item it holds. */
    class Entry(@JvmField val item: Item)

    /** An item and its place in the order. */
    class Item(@JvmField val order: Int)
}
