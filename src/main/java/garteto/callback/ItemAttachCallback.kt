package garteto.callback

import android.view.View

/** Told when a list item's view is attached to the window: the view, its position and the item's id. */
fun interface ItemAttachCallback {
    fun invoke(view: View, position: Int, id: String)
}
