/*
 * Holds what MaskLayerDrawer draws: a base bitmap, transform data, and an optional overlay and
 * mask.
 */
package garteto.layerdraw

import android.graphics.Bitmap
import com.beautify.studio.impl.common.entity.MatrixData

class LayerSource(
    val base: Bitmap,
    val matrixData: MatrixData
) : Layer {
    var overlay: Bitmap? = null
    var mask: Bitmap? = null
}
