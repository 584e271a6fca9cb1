package garteto.transform

import android.graphics.PointF
import android.view.MotionEvent

/**
 * Follows the fingers on the canvas. The focus is the midpoint of the fingers down (the finger
 * itself when there is one): [start] is the focus at the previous step and [end] the focus now.
 * [scaleDelta] is how much the span between the fingers grew since the previous step (1 with one
 * finger). A finger put down or lifted in the middle of the gesture starts the next step afresh
 * from the fingers left, so the focus does not jump.
 */
class ScaleTracker {
    val start: PointF = PointF()
    val end: PointF = PointF()
    var scaleDelta: Float = 1f
    private var span = 0f

    /**
     * Returns STARTED for the first finger down, MOVED for a step, ENDED when the last finger is
     * lifted or the gesture cancelled, and NONE otherwise.
     */
    fun onTouchEvent(event: MotionEvent): Int {
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                restart(event, -1)
                STARTED
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                restart(event, -1)
                NONE
            }
            MotionEvent.ACTION_POINTER_UP -> {
                restart(event, event.actionIndex)
                NONE
            }
            MotionEvent.ACTION_MOVE -> {
                val newSpan = span(event, -1)
                start.set(end)
                focus(event, -1, end)
                // The span of one finger is 0, which leaves the scale as it is.
                scaleDelta = if (span > 0f && newSpan > 0f) newSpan / span else 1f
                span = newSpan
                MOVED
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                start.set(end)
                scaleDelta = 1f
                ENDED
            }
            else -> NONE
        }
    }

    private fun restart(event: MotionEvent, skip: Int) {
        focus(event, skip, end)
        start.set(end)
        span = span(event, skip)
        scaleDelta = 1f
    }

    // The midpoint of the fingers down, leaving out the one at index skip (being lifted).
    private fun focus(event: MotionEvent, skip: Int, out: PointF) {
        var x = 0f
        var y = 0f
        var count = 0
        for (i in 0 until event.pointerCount) {
            if (i == skip) continue
            x += event.getX(i)
            y += event.getY(i)
            count++
        }
        if (count > 0) out.set(x / count, y / count)
    }

    // The distance between the first two fingers down, leaving out the one at index skip; 0 with
    // fewer than two.
    private fun span(event: MotionEvent, skip: Int): Float {
        val indexes = (0 until event.pointerCount).filter { it != skip }
        if (indexes.size < 2) return 0f
        return Math.hypot(
            (event.getX(indexes[1]) - event.getX(indexes[0])).toDouble(),
            (event.getY(indexes[1]) - event.getY(indexes[0])).toDouble()
        ).toFloat()
    }

    companion object {
        const val NONE = 0
        const val STARTED = 1
        const val MOVED = 2
        const val ENDED = 3
    }
}
