package garteto.points

import android.graphics.PointF

object PointUtils {

    /**
     * Writes the point halfway between first and second into out.
     */
    @JvmStatic
    fun midpoint(first: PointF, second: PointF, out: PointF) {
        out.set((first.x + second.x) / 2f, (first.y + second.y) / 2f)
    }
}
