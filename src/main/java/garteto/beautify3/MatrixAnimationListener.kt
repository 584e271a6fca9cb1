/*
 * Animator listener that, when an animation ends, writes a stored x, y and scale into the holder's
 * matrix. It first clears the holder's animator, then refreshes the holder and notifies each of
 * its matrix listeners with the holder's value. The other callbacks do nothing.
 */
package garteto.beautify3

import android.animation.Animator

import com.beautify.studio.impl.common.entity.MatrixData

class MatrixAnimationListener : Animator.AnimatorListener {
    val matrixScale: Float
    val matrixX: Float
    val matrixY: Float
    val target: AnimationHolder

    /**
     * The arguments arrive in x, y, scale order and are the final values the matrix takes when the
     * animation ends.
     */
    constructor(target: AnimationHolder, x: Float, y: Float, scale: Float) : super() {
        this.target = target
        this.matrixX = x
        this.matrixY = y
        this.matrixScale = scale
    }

    override fun onAnimationCancel(animation: Animator) {
        // nothing
    }

    override fun onAnimationEnd(animation: Animator) {
        val animHolder = target
        animHolder.animator = null
        val matrix: MatrixData = animHolder.matrix
        matrix.x = matrixX
        matrix.y = matrixY
        matrix.scale = matrixScale
        // Listeners are notified only after refresh, with animHolder.value read at that point.
        animHolder.refresh()
        for (listener in animHolder.listeners) {
            listener.onMatrixChanged(animHolder.value)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        // nothing
    }

    override fun onAnimationStart(animation: Animator) {
        // nothing
    }
}
