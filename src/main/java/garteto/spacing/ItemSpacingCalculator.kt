package garteto.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beautify.uicomponents.progressview.itemDecorator.Orientation

/**
 * Spreads a list's items over a given length: the first item keeps the start space, the last the end space,
 * and the length left over is shared out evenly between the items.
 */
class ItemSpacingCalculator {

    fun createDecorator(
        orientation: Orientation,
        length: Int,
        itemCount: Int,
        edgeSpacing: Pair<Int, Int>
    ): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val itemLength = itemLength(view, orientation)
            val free = length - edgeSpacing.first - edgeSpacing.second - itemCount * itemLength
            val gap = if (itemCount > 1) maxOf(free, 0) / (itemCount - 1) else 0
            val before = if (position == 0) edgeSpacing.first else gap / 2
            val after = if (position == itemCount - 1) edgeSpacing.second else gap - gap / 2
            if (orientation == Orientation.HORIZONTAL) {
                outRect.set(before, 0, after, 0)
            } else {
                outRect.set(0, before, 0, after)
            }
        }
    }

    /** The item's size along the list: its fixed layout size, or else its measured one. */
    private fun itemLength(view: View, orientation: Orientation): Int {
        val params = view.layoutParams
        return if (orientation == Orientation.HORIZONTAL) {
            if (params != null && params.width > 0) params.width else view.measuredWidth
        } else {
            if (params != null && params.height > 0) params.height else view.measuredHeight
        }
    }
}
