package garteto.uA

import garteto.i8.UndoItem

/**
 * A doubly-linked list for managing undo actions.
 *
 * Each item is held by an [UndoNode]. The `UndoList` class maintains pointers to the head and
 * tail of the list, and provides a method to append new items.
 */
class UndoList {

    @JvmField
    var head: UndoNode? = null

    @JvmField
    var tail: UndoNode? = null

    /**
     * Adds a new item to the end of the list.
     *
     * If the list is empty, the new item becomes both the head and the tail.
     * Otherwise, the new item is appended after the current tail, and a node that
     * followed the current tail loses its link back to it.
     *
     * @param item The item to add to the list.
     */
    fun append(item: UndoItem) {
        val newNode = UndoNode(item)

        if (head == null) {
            head = newNode
        }

        // This must run before the tail's next is overwritten below, because it reads the old
        // successor of the tail.
        tail?.next?.let { it.previous = null }

        tail?.let { tail ->
            tail.next = newNode
        }

        // This reads the old tail before the next line replaces it, so the first node appended
        // keeps a null previous.
        newNode.previous = tail
        tail = newNode
    }
}
