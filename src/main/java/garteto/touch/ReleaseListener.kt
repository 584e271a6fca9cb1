package garteto.touch

import android.graphics.PointF

/**
 * A canvas layer that switches what the canvas draws while the user holds it: the original photo
 * while the finger is down (true when the layer took the press), the tool's drawers again once it
 * is lifted.
 */
interface ReleaseListener {
    fun onOriginalDrawSelected(point: PointF): Boolean

    fun onDrawersDrawSelected()
}
