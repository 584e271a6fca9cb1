package garteto.beautify3

import android.animation.Animator
import android.graphics.Matrix
import com.beautify.studio.impl.common.entity.MatrixData

/**
 * The canvas matrix that an animation moves: its scale and translation, the matrix built from them, the running
 * animator and the listeners told when it ends.
 */
class AnimationHolder {
    var animator: Animator? = null
    val matrix = MatrixData()
    val value = Matrix()
    val listeners = mutableListOf<MatrixChangeListener>()

    /** Rebuilds the matrix from the scale, then the translation. */
    fun refresh() {
        value.setScale(matrix.scale, matrix.scale)
        value.postTranslate(matrix.translateX, matrix.translateY)
    }
}
