package garteto.palette2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// A row's long-click listener (kind 0): hands the press to its handler with the holder's current position.
class LongPressListener(val kind: Int, val handler: (Int, View) -> Boolean, val holder: RecyclerView.ViewHolder) :
    View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean = handler.invoke(holder.bindingAdapterPosition, view)
}
