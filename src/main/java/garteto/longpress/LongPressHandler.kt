package garteto.longpress

import android.view.View
import garteto.palette2.PaletteColorAdapter

// Handles a long press on a list row with the row's position and view; kind 11 is a swatch of the palette carousel.
class LongPressHandler(val target: Any, val kind: Int) : (Int, View) -> Boolean {

    /** A held swatch is told to the listener without moving the selection; answers whether the press was used. */
    override fun invoke(position: Int, view: View): Boolean {
        val adapter = target as PaletteColorAdapter
        val color = adapter.displayedColors.getOrNull(position) ?: return false
        adapter.listener.invoke(color, position, view)
        return true
    }
}
