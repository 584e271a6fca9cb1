package garteto.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The view holder of a create-flow card. */
class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
