package garteto.shapes

import android.graphics.Matrix
import garteto.geometry.FaceOutline

/**
 * Draws the outlines of a photo's faces, of [width] by [height], with the one at [selected] marked; [matrix] places
 * the photo, [flags] the drawing's options.
 */
class FaceContourDrawer(
    @JvmField val matrix: Matrix,
    @JvmField val outlines: List<FaceOutline>,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val selected: Int,
    @JvmField val flags: Int
)
