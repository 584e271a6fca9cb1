/*
 * Immutable preview settings with bounds and size, stroke 10 and opacity 0.25 by default.
 */
package garteto.beautify3

import android.graphics.Rect

data class PreviewSettings(
    val bounds: Rect,
    val width: Int,
    val height: Int,
    val strokeSize: Float = 10f,
    val opacity : Float = 0.25f
)
