package garteto.databinding

import android.widget.TextView
import garteto.viewbinding.ViewBinding

/** Binding for the toolbar title layout, whose root is itself the title's TextView. */
class TitleViewBinding(val rootView: TextView, val title: TextView) : ViewBinding {
    override fun getRoot(): TextView = rootView
}
