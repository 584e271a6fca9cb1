/*
 * Shows palette colors as swatch views in a RecyclerView, capped at 30 rows. The colors passed in
 * are copied into a mutable working list, and every row is bound from that list. setColors
 * replaces the working list, resetColors restores it from the original colors, and each full
 * replacement redraws the whole list. One selected index is shared by all rows and decides which
 * swatch is drawn as selected. Every view holder gets its own click handler and long-press
 * handler, each tied back to this adapter.
 */
package garteto.palette2

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tokens.spacing.SpacingSystem
import garteto.longpress.LongPressHandler
import garteto.listeners.ClickListener
import garteto.facetransform.FaceTransformLambda
import garteto.config.PaletteConfig
import garteto.handlers.ClickHandler
import garteto.pigment.ContextPigmentView
import picsart.colorpickerviews.palette.model.PaletteColor

class PaletteColorAdapter(
    val colors: List<PaletteColor>,
    val listener: FaceTransformLambda,
    val config: PaletteConfig,
) : RecyclerView.Adapter<PaletteColorAdapter.ColorViewHolder>() {

    /**
     * Starts as a copy of colors so that setColors can replace it without touching the original
     * list, which resetColors copies back in later.
     */
    val displayedColors: MutableList<PaletteColor> = colors.toMutableList()
    val pendingColors: MutableList<PaletteColor> = mutableListOf()
    /**
     * Holds NO_POSITION while no row is selected, and is compared against each row's position when
     * that row is bound.
     */
    @JvmField
    var selectedPosition: Int = RecyclerView.NO_POSITION

    @SuppressLint("NotifyDataSetChanged")
    fun resetColors() {
        displayedColors.clear()
        displayedColors.addAll(colors)
        notifyDataSetChanged()
    }

    /**
     * Both the new row and the old row are refreshed so that the highlight moves. For example,
     * going from 2 to 5 rebinds rows 5 and 2.
     */
    fun setSelectedPosition(position: Int) {
        if (selectedPosition == position) return
        if (position != RecyclerView.NO_POSITION) {
            notifyItemChanged(position)
        }
        notifyItemChanged(selectedPosition)
        selectedPosition = position
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setColors(list: List<PaletteColor>?) {
        // A null list keeps the current colors, while an empty list clears every row.
        if (list == null) return
        displayedColors.clear()
        displayedColors.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val context = parent.context
        val colorView = ContextPigmentView(context)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // The end margin spaces the swatches apart, and the top padding below offsets each
            // swatch from the top of its row.
            marginEnd = SpacingSystem.S16.getPxValueInt()
        }
        colorView.setPadding(0, SpacingSystem.S12.getPxValueInt(), 0, 0)
        colorView.setLayoutParams(layoutParams)
        val clickHandler = ClickHandler(this, 10)
        val longPressHandler = LongPressHandler(this, 11)
        return ColorViewHolder(colorView, clickHandler, longPressHandler)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        // The binding adapter position is used for both the color lookup and the selection check,
        // rather than the position argument.
        val color = displayedColors[holder.getBindingAdapterPosition()].color
        val selectedPos = selectedPosition
        val swatch = holder.swatch
        swatch.setColor(color)
        swatch.setSelected(selectedPos == holder.getBindingAdapterPosition())
    }

    // Shows at most 30 colors.
    override fun getItemCount(): Int = minOf(displayedColors.size, 30)

    class ColorViewHolder(
        val swatch: ContextPigmentView,
        clickHandler: ClickHandler,
        longPressHandler: LongPressHandler,
    ) : RecyclerView.ViewHolder(swatch) {
        init {
            itemView.setOnClickListener(ClickListener(8, clickHandler, this))
            itemView.setOnLongClickListener(LongPressListener(0, longPressHandler, this))
        }
    }
}
