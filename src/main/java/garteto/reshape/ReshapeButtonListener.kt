package garteto.reshape

import android.view.View
import garteto.listener.ReshapeToolbarListener
import garteto.toolbar.ReshapeToolbar

// A toolbar button's click; kind 14 is the non-magnet button of the reshape toolbar.
class ReshapeButtonListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        ((target as ReshapeToolbar).itemClickListener as? ReshapeToolbarListener)?.onNonMagnetClicked()
    }
}
