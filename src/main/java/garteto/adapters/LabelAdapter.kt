package garteto.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list of text labels, one a row. */
open class LabelAdapter : RecyclerView.Adapter<LabelAdapter.LabelHolder>() {
    private val items = mutableListOf<String>()

    fun setItems(items: List<String>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHolder = LabelHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: LabelHolder, position: Int) {
        holder.label.text = items[position]
    }

    class LabelHolder(val label: TextView) : RecyclerView.ViewHolder(label)
}
