package garteto.ua

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A slider that shows a progress from 0 to 1 as a filled track with a thumb at its end, and tells
 * its callback when the progress changes.
 */
open class ProgressSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** The colours the thumb is drawn with. */
    class ThumbColors(var thumbColor: Int)

    /** Told the progress after each change. */
    var onProgressChangeCallback: ((Float) -> Unit)? = null

    /** The progress, 0 to 1. */
    var currentProgressValue: Float = 0f

    /** The thumb's colour as the theme gives it. */
    var thumbColor: Int = Color.WHITE

    val thumbColors = ThumbColors(thumbColor)

    private val shownProgress = FloatArray(1)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        val end = radius + (width - 2 * radius) * shownProgress[0]
        paint.color = Color.GRAY
        canvas.drawRect(radius, radius - 2f, end, radius + 2f, paint)
        paint.color = thumbColors.thumbColor
        canvas.drawCircle(end, radius, radius, paint)
    }

    companion object {
        /** Shows the progress (clamped to 0..1) on the slider. */
        @JvmStatic
        fun updateProgress(slider: ProgressSlider, progress: Float) {
            slider.shownProgress[0] = progress.coerceIn(0f, 1f)
            slider.invalidate()
        }
    }
}
