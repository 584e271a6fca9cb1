package garteto.beautify3

import android.graphics.Rect

/**
 * A region of a photo to zoom into, in the photo's pixels, with the photo's size: the region,
 * grown by the padding on each side, is to fill zoomPercent of the view.
 */
class ZoomRegion(
    val rect: Rect,
    val imageWidth: Int,
    val imageHeight: Int,
    val zoomPercent: Float,
    val padding: Float
)
