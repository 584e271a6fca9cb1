package garteto.handlers

import android.view.View
import garteto.listener.ReshapeToolbarListener
import garteto.toolbar.ReshapeToolbar

// A toolbar button's click; kind 15 is the zoom out button of the reshape toolbar.
class ReshapeSecondButtonListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        ((target as ReshapeToolbar).itemClickListener as? ReshapeToolbarListener)?.onZoomOutClicked()
    }
}
