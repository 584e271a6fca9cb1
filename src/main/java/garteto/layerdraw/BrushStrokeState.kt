package garteto.layerdraw

import android.graphics.Bitmap
import com.beautify.studio.impl.common.DrawType
import com.beautify.studio.impl.common.entity.MatrixData

/**
 * What a brush stroke layer paints into and how. [bitmap] is the mask, kept at 1/[spacing] of the
 * photo's size, under the canvas's [matrixData]. A BRUSH [drawType] paints, any other erases. The
 * brush's width is the [size] fraction of the way from [minSize] to [maxSize]; [positionX] is its
 * opacity and [positionY] its hardness, both 0 to 1. While [pressed] another gesture has the
 * canvas and strokes are held off; [enabled] shows the painted mask, and [flipped] shows only a
 * fading preview of each stroke instead.
 */
class BrushStrokeState(
    var bitmap: Bitmap,
    var matrixData: MatrixData,
    var drawType: DrawType,
    var size: Float,
    var minSize: Float,
    var maxSize: Float,
    var positionX: Float,
    var positionY: Float,
    var spacing: Float,
    var pressed: Boolean,
    var enabled: Boolean,
    var flipped: Boolean
) : Layer
