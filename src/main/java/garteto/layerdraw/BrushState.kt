/*
 * Brush data shared by BrushLayer: mask bitmap, brush radius, animated ring radius in progress,
 * ring center and transform.
 */
package garteto.layerdraw

import android.graphics.Bitmap
import android.graphics.PointF

import com.beautify.studio.impl.common.entity.MatrixData

data class BrushState(val bitmap: Bitmap,
                      var radius: Float,
                      var progress: Float,
                      val center: PointF,
                      val transform: MatrixData,
                      var active: Boolean) : Layer {

    /**
     * Starts with progress 0, center (0,0) and inactive.
     */
    constructor(radius: Float, bitmap: Bitmap, transform: MatrixData) :
            this(bitmap, radius, 0f, PointF(), transform, false)
}
