package garteto.animation

import android.animation.ValueAnimator
import com.beautify.studio.impl.common.entity.MatrixData
import com.picsart.editor.geometry.Geom
import garteto.beautify3.MatrixUtils
import garteto.transform.FitMatrixAnimator

/**
 * One frame of an animation, chosen by [kind]. Kind 1 moves a canvas matrix from [from] (a
 * MatrixData) to [to] (a MatrixData) for [owner], a FitMatrixAnimator: each frame builds the
 * in-between scale and translation into the animator's temp matrix and hands it to its onUpdate.
 */
class AnimationUpdateListener(
    val from: Any?,
    val to: Any?,
    val owner: Any?,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> {
                val start = from as MatrixData
                val end = to as MatrixData
                val animator = owner as FitMatrixAnimator
                val progress = animation.animatedValue as Float
                val data = animator.currentData
                data.scale = Geom.lerp(start.scale, end.scale, progress)
                data.translateX = Geom.lerp(start.translateX, end.translateX, progress)
                data.translateY = Geom.lerp(start.translateY, end.translateY, progress)
                MatrixUtils.applyMatrixData(animator.tempMatrix, data)
                animator.onUpdate(animator.tempMatrix)
            }
        }
    }
}
