package garteto.editing

import garteto.listener.ShapeEditingListener
import garteto.toolbar.TripleButtonBar

// A toolbar button's click, handed the clicked view; kind 24 is the info button of the shape editing toolbar.
class TripleFirstClickHandler(val target: Any, val kind: Int) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        ((target as TripleButtonBar).itemClickListener as? ShapeEditingListener)?.onInfoClicked()
        return Unit
    }
}
