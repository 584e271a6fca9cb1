package garteto.clicks

import garteto.listener.ShapeEditingListener
import garteto.toolbar.TripleButtonBar

// A toolbar button's click, handed the clicked view; kind 18 is the redo button of the shape editing toolbar.
class NoneClickHandler(val target: Any, val kind: Int) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        ((target as TripleButtonBar).itemClickListener as? ShapeEditingListener)?.onRedoClicked()
        return Unit
    }
}
