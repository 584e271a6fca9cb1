package garteto.palette

import android.content.Context
import android.widget.FrameLayout

/** The palette page of the colour picker; [paletteAdapter] keeps which cell is selected. */
class PalettePickerView(context: Context) : FrameLayout(context) {
    var paletteAdapter: PaletteAdapter? = PaletteAdapter()

    /** The selected cell, as (row, column); (-1, -1) when none is. */
    class PaletteAdapter {
        var selected: Pair<Int, Int> = Pair(-1, -1)
            private set

        fun select(cell: Pair<Int, Int>) {
            selected = cell
        }
    }
}
