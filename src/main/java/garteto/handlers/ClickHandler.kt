package garteto.handlers

import android.view.View
import garteto.palette2.PaletteColorAdapter

// Handles a click on a list row with the row's position and view; kind 10 is a swatch of the palette carousel.
class ClickHandler(val target: Any, val kind: Int) : (Int, View) -> Unit {

    /**
     * The selection moves to the tapped swatch, then the listener is told. A position that is no longer in the list
     * (the row is being removed) is ignored.
     */
    override fun invoke(position: Int, view: View) {
        val adapter = target as PaletteColorAdapter
        val color = adapter.displayedColors.getOrNull(position) ?: return
        adapter.setSelectedPosition(position)
        adapter.listener.invoke(color, position, view)
    }
}
