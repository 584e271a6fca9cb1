/*
 * Renders CompareOptions as a layer, holding an anti-aliased, bitmap-filtering Paint and a public
 * Matrix kept across draws.
 */
package garteto.layerdraw

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import garteto.beautify3.applyMatrixData

class CompareRenderer(options: CompareOptions) : LayerBase<CompareOptions>(options) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    val matrix = Matrix()

    override fun draw(canvas: Canvas) {
        canvas.save()
        matrix.applyMatrixData(null)
        throw NullPointerException()
    }
}
