package garteto.layerdraw

import android.graphics.Point

/**
 * Follows the rotate handle: the drag starting, each move, the drag ending, and each new handle
 * position (final once the finger is lifted).
 */
interface RotateListener {
    fun onRotateStart()

    fun onRotateUpdate()

    fun onRotateEnd()

    fun onHandleMoved(position: Point, isFinal: Boolean)
}
