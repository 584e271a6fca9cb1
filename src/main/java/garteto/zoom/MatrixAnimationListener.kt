/*
 * Drives the animation started by ZoomController.animateToFit. Each frame interpolates scale and
 * translation from the captured start values toward the controller's saved targets, then rebuilds
 * the shared matrix from them.
 */
package garteto.zoom

import android.animation.ValueAnimator
import com.picsart.editor.geometry.Geom

class MatrixAnimationListener(
    private val startScale: Float,
    private val controller: ZoomController,
    private val startTranslateX: Float,
    private val startTranslateY: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // A missing or non-float value gives progress 0, which is the start state; at progress
        // 0.5, a start scale of 3 and a target of 1 give 2.
        val progress = (animation.animatedValue as? Float ?: 0f)
        val scale = Geom.lerp(startScale, controller.savedScale, progress)
        val tx = Geom.lerp(startTranslateX, controller.savedTranslateX, progress)
        val ty = Geom.lerp(startTranslateY, controller.savedTranslateY, progress)

        val matrix = controller.matrix
        // setScale(1, 1) replaces the whole matrix, so each frame starts from identity instead of
        // stacking onto the previous frame's transform.
        matrix.matrix.setScale(1f, 1f)
        matrix.refresh()
        matrix.matrix.postScale(scale, scale)
        matrix.refresh()
        matrix.matrix.postTranslate(tx, ty)
        matrix.refresh()
        controller.updateView()
    }
}
