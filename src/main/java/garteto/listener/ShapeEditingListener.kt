package garteto.listener

/** The listener of the shape editing toolbar (TripleButtonBar): told when its undo, redo or info button is clicked. */
interface ShapeEditingListener : ItemClickListener {
    fun onUndoClicked()

    fun onRedoClicked()

    fun onInfoClicked()
}
