package garteto.vector

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Animatable2
import android.view.animation.LinearInterpolator
import garteto.drawable.BaseDrawable

/**
 * The loader's spinner: an arc that turns once a second; each turn ends with the animation callbacks told, so
 * that the owner may start the next.
 */
class SpinnerVectorDrawable : BaseDrawable(), Animatable2 {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.BLACK
    }
    private val arc = RectF()
    private val callbacks = mutableListOf<Animatable2.AnimationCallback>()
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000
        interpolator = LinearInterpolator()
        addUpdateListener { angle = it.animatedValue as Float; invalidateSelf() }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                callbacks.toList().forEach { it.onAnimationStart(this@SpinnerVectorDrawable) }
            }

            override fun onAnimationEnd(animation: Animator) {
                callbacks.toList().forEach { it.onAnimationEnd(this@SpinnerVectorDrawable) }
            }
        })
    }

    /** How far the arc has turned, in degrees. */
    var angle = 0f
        private set

    override fun draw(canvas: Canvas) {
        paint.strokeWidth = bounds.width() / 10f
        arc.set(bounds)
        arc.inset(paint.strokeWidth / 2, paint.strokeWidth / 2)
        canvas.drawArc(arc, angle - 90f, 270f, false, paint)
    }

    override fun setTintList(tint: ColorStateList?) {
        paint.color = tint?.getColorForState(state, Color.BLACK) ?: Color.BLACK
        invalidateSelf()
    }

    override fun start() = animator.start()

    override fun stop() = animator.end()

    override fun isRunning(): Boolean = animator.isRunning

    override fun registerAnimationCallback(callback: Animatable2.AnimationCallback) {
        callbacks += callback
    }

    override fun unregisterAnimationCallback(callback: Animatable2.AnimationCallback): Boolean = callbacks.remove(callback)

    override fun clearAnimationCallbacks() = callbacks.clear()
}
