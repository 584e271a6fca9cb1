package garteto.browser

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holds the image browser's views. */
class ItemHolder(@JvmField val binding: Binding) {
    /** The browser's list layout and the list in it. */
    class Binding(@JvmField val listBinding: View, @JvmField val recyclerView: RecyclerView)
}
