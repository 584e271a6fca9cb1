/*
 * Saves the carousel's current colors as a new palette when clicked, then resets the editor. The
 * click reads the typed name and the displayed colors and appends a ColorsModel to the palette
 * adapter's list and position cache, then scrolls to it. It then clears the carousel, refreshes
 * the title, deselects the current color and hides the picker panel. Finally it restores the name
 * hint and moves the pager to page 1 with swiping enabled.
 */
package garteto.palettepicker

import android.view.View
import com.ds.picsart.view.text.PicsartTextView
import com.facebook.appevents.y
import com.picsart.extensions.android.gone
import com.picsart.extensions.android.visible
import garteto.palette3.PaletteView
import picsart.colorpickerviews.R
import picsart.colorpickerviews.carousel.CarouselView
import picsart.colorpickerviews.palette.model.ColorsModel

class AddColorClickListener(
    val root: View,
    val colorsAdapter: PaletteView,
    val carousel: CarouselView,
    val panel: Panel
) : View.OnClickListener {

    override fun onClick(view: View) {
        val paletteName = root.findViewById<PicsartTextView>(R.id.palette_name)
        val paletteAdapter = colorsAdapter.paletteAdapter

        // The id is whatever y.i returns for a string rebuilt from the companion table.
        val newPaletteId = y.i(decode(0, 13, -17184))
        val newPaletteName = paletteName.text.toString()

        // With no carousel adapter, the palette is stored with an empty color list.
        val paletteColorsForCarousel = carousel.carouselAdapter?.displayedColors ?: emptyList()

        val newColorsModel = ColorsModel(newPaletteId, newPaletteName, paletteColorsForCarousel, false, true)

        paletteAdapter.apply {
            // Appending at colors.size leaves earlier entries where they are, so the same index
            // serves the cache entry, the insert notification and the scroll target.
            val index = colors.size
            colors.add(index, newColorsModel)

            // put the new model to the cache
            positionCache.put(newPaletteId, index to newColorsModel.colors)

            notifyItemInserted(index)
            recyclerView?.smoothScrollToPosition(index)
        }

        val carouselAdapter = carousel.carouselAdapter

        carouselAdapter?.resetColors()

        panel.updateTitle(carousel.titleView)

        carousel.currentColorModel?.isSelected = false
        panel.binding.pickerView.pickerPanelView.gone()
        root.visible()

        paletteName.text = carousel.context.getString(R.string.pa_palette_name_hint)

        panel.viewPager?.apply {
            currentItem = 1
            isUserInputEnabled = true
        }
    }

    companion object {
        private val encoded = shortArrayOf(
                -17260, -17265, -17229, -17260, -17262, -17271, -17266, -17273, -17208, -17202, -17202,
                -17202, -17207, -26394, -26400, -26391, -26391
        )

        private fun decode(start: Int, end: Int, key: Int): String = CharArray(end - start).let { c ->
            for (index in 0 until end - start)
                c[index] = (encoded[start + index].toInt() xor key).toChar()
            String(c)
        }
    }
}
