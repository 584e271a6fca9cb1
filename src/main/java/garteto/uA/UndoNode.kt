package garteto.uA

import garteto.i8.UndoItem

/**
 * A node within the [UndoList].
 *
 * @property item The item held by this node.
 * @property next A reference to the next node in the list.
 * @property previous A reference to the previous node in the list.
 */
class UndoNode(@JvmField val item: UndoItem) {
    /**
     * This is null on the tail node, and previous is null on the head node.
     */
    @JvmField
    var next: UndoNode? = null

    @JvmField
    var previous: UndoNode? = null
}
