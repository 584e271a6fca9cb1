package garteto.beautify3

import android.animation.Animator
import android.graphics.Matrix
import com.beautify.studio.impl.common.entity.MatrixData

/**
 * The canvas matrix that an animation moves: its scale and translation, the matrix built from them, the running
 * animator and the listeners told when it moves.
 */
class AnimationHolder {
    var animator: Animator? = null
    @JvmField val matrixData = MatrixData()
    @JvmField val state = Matrix()
    @JvmField val listeners = mutableListOf<MatrixChangeListener>()

    /** The scale and translation, under the name the end listener reads. */
    val matrix: MatrixData get() = matrixData

    /** The matrix built from them, under the name the end listener reads. */
    val value: Matrix get() = state

    /** Rebuilds the matrix from the scale, then the translation. */
    fun refresh() {
        state.setScale(matrixData.scale, matrixData.scale)
        state.postTranslate(matrixData.translateX, matrixData.translateY)
    }

    /** The name the frame listener calls [refresh] by. */
    fun updateMatrix() = refresh()
}
