package com.beautify.studio.impl.common.drawers

import android.graphics.Bitmap
import com.beautify.studio.impl.common.entity.MatrixData
import garteto.layerdraw.Layer

/**
 * State of the layer that adds an eye pair by hand: the pair, the view size in pixels, the icon of the remove target
 * and the radius range that a pinch may give an eye.
 */
class AddEyeDrawerData(
    val matrixData: MatrixData,
    val eyePair: EyePairData,
    val width: Int,
    val height: Int,
    val removeIcon: Bitmap?,
    val selectedColor: Int,
    var isEditable: Boolean,
    val minRadius: Float,
    val maxRadius: Float
) : Layer {
    var isEyeSelected: Boolean = false
}
