/*
 * Holds a bitmap with its source, matrix and per-image settings; opacity defaults to 0.5, quality
 * to 100, offset to 0 and visible to false.
 */
package garteto.layerdraw

import android.graphics.Bitmap

import com.beautify.studio.impl.common.entity.MatrixData

class ImageLayer(var bitmap: Bitmap,
                 var options: ImageSource,
                 var index: Int,
                 var size: Int,
                 val source: Element2,
                 val matrix: MatrixData,
                 val visible: Boolean = false,
                 var opacity: Float = 0.5f,
                 val offset: Int = 0,
                 var quality: Int = 100) : Layer {
}
