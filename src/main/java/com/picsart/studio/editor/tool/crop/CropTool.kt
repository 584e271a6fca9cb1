package com.picsart.studio.editor.tool.crop

import android.graphics.Matrix
import android.graphics.RectF

/**
 * The crop tool's image transform: the image rectangle and the rotation applied to it.
 */
class CropTool(@JvmField val imageRect: RectF) {

    /** The crop tool's state as its change listener sees it. */
    data class State(val rotationAngle: Float, val imageRect: RectF)

    fun interface ChangeListener {
        fun onChanged(state: State)
    }

    @JvmField
    val matrix = Matrix()

    var rotationAngle: Float = 0f
        private set

    var changeListener: ChangeListener? = null

    /**
     * Rotates the image by degrees around (pivotX, pivotY). With normalize, the total angle is
     * kept in (-180, 180].
     */
    fun applyRotation(degrees: Float, pivotX: Float, pivotY: Float, normalize: Boolean) {
        matrix.postRotate(degrees, pivotX, pivotY)
        var angle = rotationAngle + degrees
        if (normalize) {
            angle %= 360f
            if (angle > 180f) angle -= 360f
            if (angle <= -180f) angle += 360f
        }
        rotationAngle = angle
    }

    fun currentState(): State = State(rotationAngle, RectF(imageRect))
}
