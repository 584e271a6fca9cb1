/*
 * Attaches one horizontal spacing decoration to a RecyclerView, sized from the screen width, the
 * adapter's item count and the provider's summed edge spacing.
 */
package garteto.recycler

import androidx.recyclerview.widget.RecyclerView
import com.beautify.uicomponents.progressview.itemDecorator.Orientation
import garteto.decoration.DecorationAttachable
import garteto.decoration.DecorationSpacingProvider
import garteto.display.DisplayUtils
import garteto.spacing.ItemSpacingCalculator

class DecorationInstaller : DecorationAttachable {

    val helper = ItemSpacingCalculator()

    override fun attachDecoration(view: RecyclerView, provider: DecorationSpacingProvider?) {
        provider ?: return
        // Only a view with no decorations yet gets one, so repeated calls do not stack spacing; a
        // null provider returns before this check.
        if (view.itemDecorationCount < 1) {
            val itemCount = view.adapter?.itemCount ?: 0
            val screenWidth = DisplayUtils.getScreenSize(view.context).first
            val edgeState = provider.getEdges()
            // Each side is margin plus padding plus inset; for example, 8 + 4 + 0 gives a start of
            // 12.
            val start = edgeState.startMargin + edgeState.startPadding + edgeState.startInset
            val end = edgeState.endMargin + edgeState.endPadding + edgeState.endInset
            val edgeSpacing = Pair(start, end)
            val decorator =
                helper.createDecorator(Orientation.HORIZONTAL, screenWidth, itemCount, edgeSpacing)
            view.addItemDecoration(decorator)
        }
    }
}
