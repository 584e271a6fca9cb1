/*
 * Routes every ValueAnimator frame to one of seven targets, chosen by kind, so a single listener
 * class serves many animations. Kinds 0 to 5 push the animated value into a progress indicator, a
 * crop view, a tool camera, a crop view model, a brush layer or a value receiver; any other kind
 * refreshes a LottieDrawable. Most kinds cast the value straight to Float and throw if it is
 * something else, while kinds 3 and 4 check the type first. Target and kind must match, or the
 * cast of target fails.
 */
package garteto.clicklistener

import android.animation.ValueAnimator
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieDrawable
import com.picsart.editor.tools.ui.crop.CropViewModel
import com.picsart.studio.editor.component.drawing.ToolView
import com.picsart.studio.view.BitmapCropView
import garteto.indicator.ProgressIndicator
import garteto.layerdraw.BrushLayer
import garteto.receiver.AnimationValueReceiver

class DispatchingAnimatorListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val target = this.target
        when (kind) {
            0 -> {
                val floatValue = animator.animatedValue as Float
                (target as ProgressIndicator).setProgress(floatValue)
            }
            1 -> {
                val bitmapCropView = target as BitmapCropView
                bitmapCropView.animationProgress = animator.animatedValue as Float
                bitmapCropView.invalidate()
            }
            2 -> {
                // Sets zoom and then notifies the camera listener with the new zoom and the
                // unchanged rotation.
                val camera = (target as ToolView).camera
                val zoom = animator.animatedValue as Float
                camera.zoom = zoom
                camera.listener.onCameraChanged(zoom, camera.rotation)
            }
            3 -> {
                // Non-Float values are skipped, so neither LiveData changes on that frame.
                val floatValue = animator.animatedValue as? Float
                if (floatValue != null) {
                    val cropViewModel = target as CropViewModel
                    (cropViewModel.sliderValue as MutableLiveData<Float>).postValue(floatValue)
                    (cropViewModel.displayValue as MutableLiveData<Any?>).postValue(CropViewModel.toDisplayValue(floatValue))
                }
            }
            4 -> {
                val brushLayer = target as BrushLayer
                val brushState = brushLayer.brushState
                // A non-Float value resets progress to 0 instead of throwing.
                brushState.progress = (animator.animatedValue as? Float) ?: 0.0f
                brushLayer.callback?.requestRedraw()
            }
            5 -> (target as AnimationValueReceiver).onAnimatedValue(animator.animatedValue as Float)
            else -> {
                val lottieDrawable = target as LottieDrawable
                // With async updates enabled the drawable is only invalidated; otherwise, when p
                // is non-null, the result of b.c() is passed to its t method.
                if (lottieDrawable.I == AsyncUpdates.ENABLED) {
                    lottieDrawable.invalidateSelf()
                } else {
                    val layer = lottieDrawable.p
                    if (layer != null) {
                        layer.t(lottieDrawable.b.c())
                    }
                }
            }
        }
    }
}
