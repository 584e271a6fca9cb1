package garteto.sequence

import android.view.View
import garteto.listener.AddElementListener
import garteto.toolbar.SingleButtonBar

// A toolbar button's click; kind 16 is the add button of the sequence adding toolbar.
class NoneItemClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    /** A toolbar listener that is not an AddElementListener is not told. */
    override fun onClick(view: View) {
        ((target as SingleButtonBar).itemClickListener as? AddElementListener)?.onAddElementClicked()
    }
}
