/*
 * Applies each frame of a ValueAnimator to one of four targets, chosen by kind. Kind 0 forwards
 * the float to a FloatProgressListener, 1 moves a BitmapCropView's animated point vertically and
 * redraws it, 2 sets an ExpandableTextView's height, and any other kind rotates a CropTool. The
 * target must be the type that kind expects, otherwise the cast throws a ClassCastException on the
 * first frame.
 */
package garteto.clicklistener

import android.animation.ValueAnimator
import com.picsart.studio.editor.tool.crop.CropTool
import com.picsart.studio.view.BitmapCropView
import com.picsart.view.extensions.ExpandableTextView
import garteto.progresslistener.FloatProgressListener

class CropAnimatorListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val target = this.target
        when (kind) {
            0 -> {
                val floatValue = animator.animatedValue as Float
                (target as FloatProgressListener).onProgress(floatValue)
            }
            1 -> {
                val bitmapCropView = target as BitmapCropView
                bitmapCropView.animatedPoint.y = animator.animatedValue as Float
                bitmapCropView.invalidate()
            }
            2 -> {
                val expandableTextView = target as ExpandableTextView
                val layoutParams = expandableTextView.layoutParams
                val animatedValue = animator.animatedValue
                // A non-Int animated value leaves the height alone, yet the params are still
                // reassigned below.
                if (animatedValue is Int) {
                    expandableTextView.layoutParams.height = animatedValue
                }
                // Reassigning layoutParams makes the view request a new layout, which is how the
                // height change takes effect.
                expandableTextView.layoutParams = layoutParams
            }
            else -> {
                val cropTool = target as CropTool
                // The animator gives an absolute angle, so only the difference from the current
                // angle is applied: animated 30 with rotationAngle 20 rotates by 10 about the
                // image centre.
                cropTool.applyRotation(
                    (animator.animatedValue as Float) - cropTool.rotationAngle,
                    cropTool.imageRect.centerX(),
                    cropTool.imageRect.centerY(),
                    true
                )
                // Listeners are told the new state after every frame; with no listener set this is
                // skipped.
                cropTool.changeListener?.onChanged(cropTool.currentState())
            }
        }
    }
}
