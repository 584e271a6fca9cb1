package com.beautify.studio.impl.common.drawers

import com.beautify.studio.impl.common.entity.MatrixData
import garteto.layerdraw.Layer

/**
 * State of the red-eye layer: the eye pairs found on the photo, the pair picked by touch, and the radius range that
 * a pinch may give an eye.
 */
class EyeDrawerData(
    val matrixData: MatrixData,
    var index: Int,
    val eyePairs: ArrayList<EyePairData>,
    var selectedPair: EyePairData?,
    var touchEnabled: Boolean,
    val minRadius: Float,
    val maxRadius: Float
) : Layer
