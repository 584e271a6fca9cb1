/*
 * Turns a list of colour ints into ContextPigmentView cells for a RecyclerView, showing at most 30
 * of them. The owner fills colors, sets selectedPosition and onItemClickListener, and calls the
 * notify methods itself. A click forwards the cell's adapter position as it is at click time.
 */
package garteto.palette

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tokens.spacing.SpacingSystem

import garteto.pigment.ContextPigmentView

internal class ColorPaletteAdapter : RecyclerView.Adapter<ColorPaletteAdapter.ColorCellViewHolder>() {

    class ColorCellViewHolder(
        val cellView: ContextPigmentView,
        val clickAction: (Int) -> Unit
    ) : RecyclerView.ViewHolder(cellView) {
        init {
            cellView.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { bottomMargin = SpacingSystem.S16.pxValueInt }
            
            // The position is read when the click happens, so it follows moves; it can be
            // RecyclerView.NO_POSITION for an unbound cell
            cellView.setOnClickListener { clickAction(bindingAdapterPosition) }
        }
    }

    var onItemClickListener: ((position: Int) -> Unit)? = null
    val colors = ArrayList<Int>()
    /**
     * -1 marks no selected cell, since no position equals it
     */
    var selectedPosition = -1

    /**
     * Cells beyond 30 are never shown: 45 colours give 30 items
     */
    override fun getItemCount(): Int = minOf(colors.size, 30)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorCellViewHolder {
        return ColorCellViewHolder(
            cellView = ContextPigmentView(parent.context),
            clickAction = { position -> onItemClickListener?.invoke(position) }
        )
    }

    override fun onBindViewHolder(holder: ColorCellViewHolder, position: Int) {
        val color = colors[holder.bindingAdapterPosition]
        val isSelected = selectedPosition == holder.bindingAdapterPosition
        
        holder.cellView.apply {
            setColor(color)
            setSelected(isSelected)
        }
    }
}
