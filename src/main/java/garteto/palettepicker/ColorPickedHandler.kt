/*
 * Responds to a color picked in the carousel by hiding the soft keyboard and, after a delay,
 * running a task that shows a tooltip for that color at the target view. Nothing happens while the
 * panel is editing.
 */
package garteto.palettepicker

import android.view.View
import android.view.inputmethod.InputMethodManager
import garteto.Mc0.n
import picsart.colorpickerviews.carousel.CarouselView
import picsart.colorpickerviews.palette.model.PaletteColor

class ColorPickedHandler(val panel: Panel, val carousel: CarouselView, val titleView: CarouselView) : n<PaletteColor, Int, View, Unit> {

    override fun invoke(color: PaletteColor, targetPosition: Int, targetView: View) {
        if (panel.isEditing) return

        panel.binding.root.apply {
            // The service name is rebuilt from the companion table. If the returned service is not
            // an InputMethodManager, the as? cast gives null and the keyboard is left as it is.
            val imm = context.getSystemService(decode(32, 44, 24702)) as? InputMethodManager
            imm?.hideSoftInputFromWindow(windowToken, 0)
        }

        val moveTooltipTask = ShowTooltipTask(panel, color, targetPosition, targetView, titleView)
        // The tooltip task runs later from the carousel's message queue, 200 ms after posting, not
        // during this call.
        carousel.postDelayed(moveTooltipTask, 200)
    }

    companion object {
        private val encoded = shortArrayOf(
                25204, 25189, 25192, 25185, 25200, 25200, 25185, 25159, 25195, 25192, 25195, 25206,
                24385, 24414, 24402, 24384, 19692, 19694, 19711, 19673, 19684, 19684, 19711, 19619, 19621, 19621, 19621,
                19618, 20070, 20091, 20091, 20064, 24599, 24592, 24590, 24587, 24586, 24609, 24595, 24603, 24586, 24598,
                24593, 24602
        )

        private fun decode(start: Int, end: Int, key: Int): String = CharArray(end - start).let { c ->
            for (index in 0 until end - start)
                c[index] = (encoded[start + index].toInt() xor key).toChar()
            String(c)
        }
    }
}
