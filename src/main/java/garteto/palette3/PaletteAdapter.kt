package garteto.palette3

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import garteto.palette.ColorPaletteView
import picsart.colorpickerviews.palette.model.ColorsModel
import picsart.colorpickerviews.palette.model.PaletteColor

/**
 * The palettes of the palette page, a row each; positionCache finds a palette's row and colours by
 * its id.
 */
class PaletteAdapter : RecyclerView.Adapter<PaletteAdapter.PaletteViewHolder>() {
    val colors: MutableList<ColorsModel> = ArrayList()
    val positionCache: MutableMap<String?, Pair<Int, MutableList<PaletteColor>>> = HashMap()

    /** The list that shows the rows, while one does. */
    var recyclerView: RecyclerView? = null
        private set

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getItemCount(): Int = colors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaletteViewHolder =
        PaletteViewHolder(ColorPaletteView(parent.context))

    override fun onBindViewHolder(holder: PaletteViewHolder, position: Int) {
        val model = colors[position]
        (holder.itemView as ColorPaletteView).bindModel(model, model.isSelected)
    }

    class PaletteViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
