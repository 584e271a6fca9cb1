/*
 * A gradient slider whose hue is its current progress value. It reports that hue to
 * hueChangeListener on touch down and touch up, before the base slider handles the event.
 */
package garteto.hue

import android.view.MotionEvent

import garteto.gradient.GradientSlider

open class HueSliderView : GradientSlider() {

    var hueChangeListener: ((Float) -> Unit)? = null

    /**
     * Read from the base slider each time, so it never lags behind the thumb position.
     */
    val hue: Float
        get() = currentProgressValue

    final override fun onActionDown(event: MotionEvent) {
        hueChangeListener?.invoke(hue)
        super.onActionDown(event)
    }

    final override fun onActionUp(event: MotionEvent) {
        hueChangeListener?.invoke(hue)
        super.onActionUp(event)
    }

    /**
     * Passes the current thumb color on to the thumb style.
     */
    final override fun applyThumbColor() {
        thumbStyle.color = thumbColor
    }

}
