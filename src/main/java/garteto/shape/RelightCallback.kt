package garteto.shape

import garteto.listener.ShapeEditingListener
import garteto.toolbar.TripleButtonBar

// A toolbar button's click, handed the clicked view; kind 24 is the undo button of the shape editing toolbar.
class RelightCallback(val target: Any, val kind: Int) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        ((target as TripleButtonBar).itemClickListener as? ShapeEditingListener)?.onUndoClicked()
        return Unit
    }
}
