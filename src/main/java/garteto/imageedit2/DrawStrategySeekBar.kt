/*
 * Maps the seek bar's zero-based native progress onto a range with a settable minimum and maximum,
 * and hands track drawing to a swappable DrawStrategy. In init the bar registers its own change
 * listener with the superclass and forwards each event to the public listener. Progress is
 * reported shifted by the minimum, and with autoAdjustment on, -1 and 1 snap to 0. Assigning
 * drawStrategy runs the new strategy's applyStyle and invalidates, and onDraw calls its draw
 * before the default drawing.
 */
package garteto.imageedit2

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import garteto.sticker.SupportedRange

class DrawStrategySeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    var listener: OnSeekBarChangeListener? = null
    private val supportedRange = SupportedRange().apply { max = 100 }
    private val sliderDrawables = DrawableSeekBarDecorator(progressDrawable, thumb)
    /**
     * The starting strategy is the decorator over the bar's own progress drawable and thumb;
     * ObservableProperty calls afterChange only on assignment, so its applyStyle is not run at
     * construction.
     */
    private val drawStrategyDelegate = DrawStrategyProperty(sliderDrawables, this)
    var drawStrategy: DrawStrategy by drawStrategyDelegate

     var supportedMax: Int
        get() = supportedRange.max
        set(value) {
            supportedRange.max = value
            // The native range is 0..max - min, e.g. min -50 and max 50 give max 100; each setter
            // recomputes it from the stored other bound, so the two can be set in either order.
            max = value - supportedRange.min
        }
    var supportedMin: Int
        get() = supportedRange.min
        set(value) {
            supportedRange.min = value
            max = supportedRange.max - value
        }
         var supportedProgress: Int
        get() = progress + supportedRange.min
        set(value) {
            progress = value - supportedRange.min
        }
         var autoAdjustment = false

    override fun setOnSeekBarChangeListener(changeListener: OnSeekBarChangeListener?) {
        // The listener is only stored, and the superclass keeps the forwarding listener registered
        // in init.
        listener = changeListener
    }

    override fun onDraw(canvas: Canvas) {
        drawStrategy.draw(this, canvas)
        super.onDraw(canvas)
    }

    init {
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                val pos = supportedProgress
                // Snap values next to zero back to zero
                if (autoAdjustment && pos > -2 && pos < 2 && pos != 0) {
                    // Assigning here moves the native progress, so the value forwarded below is
                    // the snapped 0.
                    supportedProgress = 0
                }
                listener?.onProgressChanged(bar, supportedProgress, fromUser)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                listener?.onStartTrackingTouch(bar)
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                listener?.onStopTrackingTouch(bar)
            }
        })
    }

    // Applies the new strategy's style to the seek bar and redraws it.
    private class DrawStrategyProperty(decorator: DrawableSeekBarDecorator, private val seekBar: DrawStrategySeekBar)
        : ObservableProperty<DrawStrategy>(decorator) {
        override fun afterChange(property: KProperty<*>, oldValue: DrawStrategy, newValue: DrawStrategy) {
            newValue.applyStyle(seekBar)
            seekBar.invalidate()
        }
    }
}
