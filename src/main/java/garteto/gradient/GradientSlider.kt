package garteto.gradient

import android.view.MotionEvent

/**
 * A slider over a colour gradient: where its thumb stands ([currentProgressValue]), whether it is being dragged, and
 * the colour of its thumb, which [applyThumbColor] hands to the thumb's style.
 */
abstract class GradientSlider {
    var currentProgressValue = 0f
    var thumbColor = 0
    val thumbStyle = ThumbStyle()
    var isDragging = false
        private set

    open fun onActionDown(event: MotionEvent) {
        isDragging = true
    }

    open fun onActionUp(event: MotionEvent) {
        isDragging = false
    }

    /** Puts [thumbColor] on the thumb. */
    abstract fun applyThumbColor()

    /** How the thumb is drawn: its colour. */
    class ThumbStyle {
        var color = 0
    }
}
