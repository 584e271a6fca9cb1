/*
 * Feeds a two-page pager with two prebuilt views. Page 0 shows the picker view and page 1 the
 * palette view, with the choice made through the view type.
 */
package garteto.palettepicker

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import garteto.palette3.PaletteView
import picsart.colorpickerviews.pickerview.DefaultPickerView

class PickerPagerAdapter(val pickerView: DefaultPickerView, val paletteView: PaletteView) : RecyclerView.Adapter<PickerPagerAdapter.PickerViewHolder>() {

    override fun getItemCount(): Int = 2

    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> 0
        else -> 1
    }

    override fun onBindViewHolder(holder: PickerViewHolder, position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder {
        val view: View = when {
            viewType == 0 -> pickerView
            else -> paletteView
        }

        return PickerViewHolder(view).apply {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Each view exists only once, so its holder is kept out of recycling and never reused
            // for the other page. For the same reason, onBindViewHolder has nothing to bind.
            setIsRecyclable(false)
        }
    }

    class PickerViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
