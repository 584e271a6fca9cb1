package garteto.ZT

import android.view.View
import garteto.gA.RatioAdapter

/**
 * A list item's click, as the shrinker merged such listeners: [kind] 1 is a ratio list's item at [position], which
 * goes to the adapter's listener unless the list's selection is locked.
 */
class ItemClickListener(private val target: Any, private val position: Int, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val adapter = target as RatioAdapter
                if (!adapter.isSelectionLocked) adapter.onItemSelectedListener(position)
            }
            else -> throw IllegalStateException("No item click of kind $kind")
        }
    }
}
