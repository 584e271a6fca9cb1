package garteto.drawscope

import android.graphics.Canvas

/** An area drawn on: its canvas, and its size as [garteto.geometry.PackedSize] packs a width and a height. */
interface DrawingScope {
    val canvas: Canvas

    fun size(): Long
}
