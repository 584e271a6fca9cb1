package garteto.zoom

import android.view.View
import garteto.listener.ReshapeToolbarListener
import garteto.toolbar.ReshapeToolbar

// A toolbar button's click; kind 21 is the zoom in button of the reshape toolbar.
class ReshapeFirstButtonListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        ((target as ReshapeToolbar).itemClickListener as? ReshapeToolbarListener)?.onZoomInClicked()
    }
}
