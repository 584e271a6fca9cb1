/*
 * Draws a spinner vector drawable centered inside this drawable's bounds at a set edge length, and
 * starts and stops its animation. The inner drawable is created lazily on first access without
 * synchronization, so it is meant for use from one thread. Every bounds change recenters it, and
 * drawableLazy tracks whether the animation is running, so a repeated start or stop does nothing.
 */
package garteto.spinner

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Animatable
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.FunctionReferenceImpl
import garteto.drawable.BaseDrawable
import garteto.factory.LazyFactoryInvoker
import garteto.vector.SpinnerVectorDrawable

class SpinnerDrawable : BaseDrawable(), Animatable {

    /**
     * True between start and stop; isRunning reports it.
     */
    var drawableLazy: Boolean = false
    var callback: FunctionReferenceImpl? = null
    /**
     * Edge length passed to getToSmooth on each bounds change; callers may replace it before
     * bounds are set.
     */
    var iconSize: Int = io.sentry.util.c.y(24.0f)
    val spinnerDrawable: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, LazyFactoryInvoker(13))
    val centerBounds: Rect = Rect()

    /** Centers the spinner inside the current bounds with the given edge length. */
    fun getToSmooth(size: Int) {
        // Centerpoint is the middle of the bounds. For size 24 and 0,0-100x60 bounds, the
        // center is (50, 30) and the spinner gets (38, 18, 62, 42).
        val half = size / 2
        val rect = centerBounds
        val centerX = rect.centerX()
        val centerY = rect.centerY()
        (spinnerDrawable.value as SpinnerVectorDrawable)
            .setBounds(centerX - half, centerY - half, centerX + half, centerY + half)
    }

    override fun draw(canvas: Canvas) {
        (spinnerDrawable.value as SpinnerVectorDrawable).draw(canvas)
    }

    override fun isRunning(): Boolean {
        return drawableLazy
    }

    public override fun onBoundsChange(rect: Rect) {
        super.onBoundsChange(rect)
        centerBounds.set(rect)
        getToSmooth(iconSize)
    }

    override fun setBounds(rect: Rect) {
        super.setBounds(rect)
        centerBounds.set(rect)
        getToSmooth(iconSize)
    }

    override fun setTintList(list: ColorStateList?) {
        // Mutates the inner drawable before tinting so the tint does not spread to other drawables
        // sharing its constant state.
        val value = spinnerDrawable.value as SpinnerVectorDrawable?
        if (value != null) {
            value.mutate()
            value.setTintList(list)
        }
    }

    override fun start() {
        if (drawableLazy) {
            return
        }
        drawableLazy = true
        val value = spinnerDrawable.value as SpinnerVectorDrawable
        // A new animation callback tied to this drawable and the inner one is registered each time
        // the animation starts.
        value.registerAnimationCallback(SpinnerAnimationCallback(this, value))
        value.start()
    }

    override fun stop() {
        if (!drawableLazy) {
            return
        }
        drawableLazy = false
        (spinnerDrawable.value as SpinnerVectorDrawable).stop()
        // Drops the stored callback reference once the animation is stopped.
        callback = null
    }
}
