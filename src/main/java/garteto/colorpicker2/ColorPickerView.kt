/*
 * Draws a three-segment color swatch and reports taps on it: index 0 is a base segment tinted with
 * strokeColor, index 1 shows the previous color and index 2 the current one. onSizeChanged
 * rebuilds every segment's path and the overlay bounds, so onDraw only replays those shapes in
 * array order. The color setters rebind a segment's background and invalidate. Setting
 * currentColorTransparent clears segment 2 through TransparencyObserver, and onDraw then paints
 * the overlay clipped to that segment. The measured size is fixed and ignores the incoming measure
 * specs.
 */
package garteto.colorpicker2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import com.facebook.appevents.v
import com.tokens.radius.RadiusSystem
import io.sentry.util.c
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import garteto.radius.RadiusValue
import garteto.tokens.ColorModule
import garteto.segments.ArcSegment
import garteto.segments.OutlineSegment
import garteto.segments.RoundedSegment
import garteto.segments.Segment
import garteto.drawable.DrawableBuilder
import garteto.touch.TouchableView

open class ColorPickerView constructor(
    context: Context,
    attrs: AttributeSet?
) : TouchableView(context, attrs) {

    var onPreviousColorClick: ((color: Int) -> Unit)? = null
    var onCurrentColorClick: ((color: Int) -> Unit)? = null

    /**
     * Backed by TransparencyObserver, so every assignment runs its afterChange hook.
     */
    var currentColorTransparent: Boolean  by TransparencyObserver()

    private val density = v.h(1.0f, 1)

    private val segments: Array<Segment>
    private val overlayResId = 2131234775
    private var overlay: Drawable? = null

    init {
        // Configure radius
        val radius = RadiusSystem.R4.getPxValue()

        // The order is fixed because every other method reaches segments by position: 0 is the
        // base, 1 the previous color, 2 the current color.
        segments = arrayOf(
            RoundedSegment(RadiusValue(radius)),
            ArcSegment(density, radius),
            OutlineSegment(density, radius)
        )

        // Configure colors
        segments[0].bindBackground(strokeColor)
        // Segment 2 stays green until setCurrentColor or setDefaultColor binds a real color.
        segments[2].bindBackground(Color.GREEN)

        // Configure overlays
        overlay = DrawableBuilder().build(overlayResId, theme)
    }

    fun updateOverlay(shouldAnimateElevation: Boolean) {
        segments[0].bindBackground(strokeColor)
        // The new drawable has no bounds until the next onSizeChanged, so the old bounds are
        // copied over to keep it placed.
        val previousBounds = overlay?.bounds
        overlay = DrawableBuilder().build(overlayResId, theme)
        previousBounds?.let { overlay?.mutate()?.setBounds(it) }

        invalidate()
    }

    /**
     * Resolved against the theme on every read, so updateOverlay picks up theme changes.
     */
    private val strokeColor: Int get() {
        return ColorModule.ButtonTokens.TertiaryBase.color.resolve(theme)
    }

    final override fun onTouchUp(motionEvent: MotionEvent) {
        // The horizontal span runs from the previous segment's left edge to the current segment's
        // right edge, and the vertical span uses segment 0's bounds.
        val isXInRange = (motionEvent.x >= segments[1].boundaries.left && motionEvent.x <= segments[2].boundaries.right)
        val isYInRange = (motionEvent.y >= segments[0].boundaries.top && motionEvent.y <= segments[0].boundaries.bottom)

        // isXInRange AND isYInRange => In bounds
        if (isXInRange && isYInRange) {
            // Any x inside the span but outside segment 1, including a gap between the segments,
            // falls to the current-color callback.
            if (motionEvent.x >= segments[1].boundaries.left && motionEvent.x <= segments[1].boundaries.right) {
                onPreviousColorClick?.invoke(segments[1].background)
            } else {
                onCurrentColorClick?.invoke(segments[2].background)
            }
        }
    }

    /**
     * Segments later in the array are drawn over earlier ones.
     */
    final override fun onDraw(canvas: Canvas) {
        segments.forEach {
            canvas.drawPath(it.shape, it.paint)
        }

        // Should display a transparent color
        if (currentColorTransparent) {
            // Clipping confines the overlay to the current segment's rounded shape.
            canvas.clipPath(segments[2].shape)
            overlay?.draw(canvas)
        }
    }

    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = c.y(32.0f)
        // Width fits two swatch sizes plus a density-scaled margin: if the call returns 64 and
        // density is 2, width is 64*2+4=132 and height is 64+4=68.
        val segmentsSize = c.y(32.0f) * 2 + (2f*density).toInt()

        setMeasuredDimension(
            segmentsSize,
            size + (2f*density).toInt()
        )
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        segments.forEach { environment ->
            environment.bindDimensions(w, h)

            environment.shape.apply {
                // Without reset, each resize would add another rectangle to the existing path.
                reset()
                addRoundRect(environment.boundaries, environment.radius.radius, Path.Direction.CW)
            }
        }

        // Overlay
        overlay?.let { drawable ->
            val rect = Rect(
                floor(segments[2].boundaries.left).toInt(),
                floor(segments[2].boundaries.top).toInt(),
                ceil(segments[2].boundaries.right).toInt(),
                ceil(segments[2].boundaries.bottom).toInt()
            )
            // Left and top are floored and right and bottom ceiled, so the integer rect fully
            // covers the float boundaries, e.g. 10.4..50.6 becomes 10..51.
            drawable.mutate().setBounds(rect.left, rect.top, rect.right, rect.bottom)
        }
    }

    fun setCurrentColor(color: Int) {
        // The flag is reset before binding because the observer may bind TRANSPARENT on the
        // change, and the color bound next overwrites it.
        currentColorTransparent = false
        segments[2].bindBackground(color)

        invalidate()
    }

    fun setDefaultColor(color: Int) {
        currentColorTransparent = false
        segments[2].bindBackground(color)
        segments[1].bindBackground(color)

        invalidate()
    }

    fun setPreviousColor(color: Int) {
        segments[1].bindBackground(color)

        invalidate()
    }

    inner class TransparencyObserver : ObservableProperty<Boolean>(false) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // The hook acts only on a real change and while the view tree is alive; otherwise
            // segment 2 keeps its color.
            if (oldValue != newValue && viewTreeObserver.isAlive) {
                segments[2].bindBackground(Color.TRANSPARENT)
                invalidate()
            }
        }
    }

}
