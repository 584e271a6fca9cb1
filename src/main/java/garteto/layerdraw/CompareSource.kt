package garteto.layerdraw

import com.beautify.studio.impl.common.drawers.Direction

/**
 * What a compare layer's split shows: a split line in a direction and colour (white without one),
 * or a pair of labels for the before and after sides.
 */
interface CompareSource : Element2 {
    class SplitDirection(val direction: Direction?, val indexColor: Int?) : CompareSource

    class StringPair(val startLabel: String, val endLabel: String) : CompareSource
}
