/*
 * Leaves palette-editing mode on click and keeps the edit. The colors currently in the carousel
 * adapter replace the model's colors. The text in the cell view becomes the model's name and is
 * copied onto the matching palette list row. The carousel, title, picker panel and pager are then
 * set back to their browsing state, and the editing view is hidden.
 */
package garteto.palettepicker

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ds.picsart.view.text.PicsartTextView
import com.picsart.extensions.android.hide
import com.picsart.extensions.android.show
import garteto.palette3.PaletteView
import picsart.colorpickerviews.carousel.CarouselView
import picsart.colorpickerviews.palette.model.ColorsModel
import picsart.colorpickerviews.palette.model.PaletteColor

class PaletteTextClickListener(
    val rootView: View,
    val colorsModel: ColorsModel?,
    val paletteView: PaletteView,
    val carouselView: CarouselView,
    val editedModel: ColorsModel?,
    val host: Panel
) : View.OnClickListener {
    override fun onClick(it: View) {
        val view = rootView.findViewById<PicsartTextView>(R.id.cell_text)

        val model = colorsModel
        val carousel = carouselView
        if (model != null) {
            val colors = model.colors
            if (colors != null) {
                colors.clear()
                val adapter = carousel.carouselAdapter

                val toAdd = (if (adapter == null) {
                    null
                } else {
                    // A copy of the adapter's colors is added. When there is no adapter or its
                    // colors are null, the model's list is left empty after the clear.
                    adapter.colors?.toMutableList()
                } ?: arrayListOf<PaletteColor>())
                colors.addAll(toAdd)
            }
        }
        if (model != null) {
            model.name = (view as AppCompatTextView).text.toString()
        }
        val adapter = paletteView.paletteAdapter
        if (model != null) {
            val current = adapter.positionCache[model.id]
            if (current != null) {
                val modelIndex = adapter.colors[current.first]
                val value = model.name
                val listModel = modelIndex
                listModel.name = value
                adapter.notifyItemChanged(current.first)
            }
        }

        carousel.currentColorModel = editedModel
        val id = editedModel?.id
        // Carousel colors are reset only when the restored model is not the palette the host has
        // selected; a null model counts as different unless selectedPaletteId is null too.
        if (id != host.selectedPaletteId) {
            carousel.carouselAdapter?.resetColors()
        }
        host.restoreTitleView(carousel.titleView)
        host.binding.pickerView.pickerPanelView.show()
        rootView.hide()
        (view as TextView).text = carousel.context.getString(R.string.picsart_color_palettes)

        host.viewPager?.apply {
            // Page 1 and swiping come back, undoing the page-0 lock set when editing began.
            currentItem = 1
            isUserInputEnabled = true
        }
    }
}
