package garteto.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// A row's click listener (kind 8): hands the click to its handler with the holder's current position.
class ClickListener(val kind: Int, val handler: (Int, View) -> Unit, val holder: RecyclerView.ViewHolder) :
    View.OnClickListener {

    override fun onClick(view: View) {
        handler.invoke(holder.bindingAdapterPosition, view)
    }
}
