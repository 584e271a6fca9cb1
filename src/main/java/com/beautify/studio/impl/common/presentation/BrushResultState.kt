package com.beautify.studio.impl.common.presentation

import android.graphics.Bitmap

/**
 * The result of a brush tool's render: the brushed bitmap, or a failure.
 */
sealed class BrushResultState {
    class Success(@JvmField val bitmap: Bitmap?) : BrushResultState()

    object Failure : BrushResultState()
}
