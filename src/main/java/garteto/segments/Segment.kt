package garteto.segments

import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import garteto.radius.RadiusValue

/**
 * A part of the colour picker's frame: its place in the view (boundaries), its rounded shape and the colour
 * it is filled with.
 */
abstract class Segment(val radius: RadiusValue) {
    val boundaries = RectF()
    val shape = Path()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The colour the segment is filled with. */
    var background: Int = 0
        private set

    fun bindBackground(color: Int) {
        background = color
        paint.color = color
    }

    /** Places the segment in a view of this width and height. */
    abstract fun bindDimensions(width: Int, height: Int)
}

/** The whole frame, behind the two colours. */
class RoundedSegment(radius: RadiusValue) : Segment(radius) {
    override fun bindDimensions(width: Int, height: Int) {
        boundaries.set(0f, 0f, width.toFloat(), height.toFloat())
    }
}

/** The left half inside the frame, [inset] from its edge, rounded on its left: the previous colour. */
class ArcSegment(val inset: Float, radius: Float) : Segment(RadiusValue(floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius))) {
    override fun bindDimensions(width: Int, height: Int) {
        boundaries.set(inset, inset, width / 2f, height - inset)
    }
}

/** The right half inside the frame, [inset] from its edge, rounded on its right: the current colour. */
class OutlineSegment(val inset: Float, radius: Float) : Segment(RadiusValue(floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f))) {
    override fun bindDimensions(width: Int, height: Int) {
        boundaries.set(width / 2f, inset, width - inset, height - inset)
    }
}
