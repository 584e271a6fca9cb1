package garteto.palette3

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The colour picker's palette page, beside the picker page in its pager: the list of palettes.
 */
class PaletteView(context: Context) : FrameLayout(context) {
    val paletteAdapter = PaletteAdapter()

    init {
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = paletteAdapter
        })
    }
}
