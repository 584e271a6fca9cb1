package garteto.ratiolist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The list of aspect ratios: one row a ratio, showing its name. */
class RatiosAdapter(private val ratioSource: List<String>) : RecyclerView.Adapter<RatiosAdapter.RatioHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatioHolder = RatioHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RatioHolder, position: Int) {
        holder.label.text = ratioSource[position]
    }

    override fun getItemCount(): Int = ratioSource.size

    class RatioHolder(val label: TextView) : RecyclerView.ViewHolder(label)
}
