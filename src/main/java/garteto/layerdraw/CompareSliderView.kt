/*
 * Shows a layer's bitmap split by a movable line, drawing one side plainly and the other from the
 * layer's options, and moves the line by touch. Touch callbacks change state.opacity through
 * shiftHorizontal. Each draw first calls updateClipRects, which pulls the line back inside the
 * visible bitmap and turns its position into start and end clip rectangles in bitmap coordinates.
 * Images are drawn under state.matrix, then the canvas is restored so the line, handle and labels
 * use canvas coordinates. Paints and rectangles are fields that are reused and mutated on every
 * draw.
 */
package garteto.layerdraw

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import com.beautify.studio.impl.common.drawers.Direction
import io.sentry.util.c
import kotlin.math.max
import kotlin.math.min
import garteto.beautify3.applyMatrixData
import garteto.gestures.GestureListener
import garteto.touch.ScaleListener
import garteto.appcontext.AppContextHolder
import garteto.injection.EditorTarget
import garteto.injection.KoinAccess
import garteto.paints.PaintFactory
import org.koin.core.Koin

class CompareSliderView(
    layer: ImageLayer,
    val listener: CompareListener?
) : LayerBase<ImageLayer>(layer), GestureListener, ScaleListener, EditorTarget {

    val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * Its alpha is reset on each draw from state.quality; it lays state.bitmap back over the
     * options bitmap on the end side.
     */
    val alphaPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * Tiles the ic_transparent_texture drawable in both directions; if decoding returns null, the
     * paint keeps no shader and stays at its defaults.
     */
    val shaderPaint = Paint().apply {
        val shaderBitmap = BitmapFactory.decodeResource(
            AppContextHolder.context().resources,
            R.drawable.ic_transparent_texture
        )
        shaderBitmap?.also {
            shader = BitmapShader(it, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            isAntiAlias = true
        }
    }

    val linePaint = Paint().apply {
        val source = layer.source
        // Colour and width are fixed here from layer.source at construction. A SplitDirection gets
        // its indexColor (white if null) and a c.m(4) stroke; anything else gets white with
        // c.m(2).
        val color =
            (source as? CompareSource.SplitDirection)?.indexColor ?: Color.WHITE
        this.color = color

        strokeWidth = when (source) {
            is CompareSource.SplitDirection -> c.m(4)
            else -> c.m(2)
        }
    }

    val handlePaint = PaintFactory.create(Color.WHITE).apply {
        strokeWidth = c.m(1)
    }

    /**
     * Fill behind the handle pill, at alpha 178 of 255.
     */
    val shadowPaint = Paint().apply {
        color = Color.BLACK
        alpha = 178
    }
    val handleStrokePaint = PaintFactory.create(Color.WHITE).apply {
        style = Paint.Style.STROKE
        strokeWidth = c.m(1)
    }

    /**
     * Label backgrounds start at alpha 178, which is also the ceiling the fade in draw scales
     * from; the colour is parsed from a decoded table slice.
     */
    val startBgPaint = Paint().apply {
        color = Color.parseColor(decodeString(18, 25, 3019))
        alpha = 178
    }
    val endBgPaint = Paint().apply {
        color = Color.parseColor(decodeString(18, 25, 3019))
        alpha = 178
    }

    /**
     * Text alphas are overwritten on every labelled draw, fading up to 255.
     */
    val startTextPaint = PaintFactory.create(Color.WHITE).apply {
        textSize = c.m(16)
        typeface = Typeface.DEFAULT
    }
    val endTextPaint = PaintFactory.create(Color.WHITE).apply {
        textSize = c.m(16)
        typeface = Typeface.DEFAULT
    }


    val matrix = Matrix()

    /**
     * Split of the bitmap in bitmap pixels, rebuilt by updateClipRects: clipStartRect covers the
     * part before the line and clipEndRect the rest.
     */
    val clipStartRect = Rect()
    val clipEndRect = Rect()

    /**
     * Set by onDown only when the press lands on the line; it gates onScroll and is cleared by
     * onUp.
     */
    var touching = false

    /**
     * Reused on each draw: handleRect is filled by the handle drawing, and the label rects by
     * updateLabels.
     */
    val handleRect = RectF()
    val startLabelRect = RectF()
    val endLabelRect = RectF()

    /**
     * Runs the clamp and the label layout at construction, so the listener may already get
     * onSliderPositionChanged here if the line starts outside the visible bitmap.
     */
    init {
        updateClipRects()
        updateLabels()
    }

    override fun onDown(point: PointF): Boolean {
        // The hit zone is c.m(32) wide, centred on the line's x (state.index * state.opacity),
        // with strict bounds. The press's y is not checked, so the whole height counts.
        val left = state.index * state.opacity - c.m(32) / 2
        val right = state.index * state.opacity + c.m(32) / 2
        touching = point.x > left && point.x < right
        return touching
    }

    override fun onScroll(
        point: PointF,
        initial: PointF,
        deltaX: Float,
        deltaY: Float,
        multiplier: Float
    ): Boolean {
        // Only drags that began on the line move it; the shift amount is multiplier truncated to
        // Int.
        if (touching) {
            listener?.onSliderScrolled()
            shiftHorizontal(multiplier.toInt())
        }
        return touching
    }

    override fun onFlingStart(
        initial: PointF,
        effective: PointF,
    ) {

    }

    override fun onFlingEnd(
        initial: PointF,
        effective: PointF,
    ) {

    }

    override fun onMove(
        focusX: PointF,
        focusY: PointF,
        scaleFactor: Float,
    ): Boolean {
        // Always consumes the gesture and only informs the listener; the slider state is not
        // changed here.
        listener?.onCanvasMoved()
        return true
    }

    override fun onUp(point: PointF): Boolean {
        // Ends the drag, so later scrolls are ignored until a new press hits the line.
        touching = false
        return true
    }

    override fun draw(canvas: Canvas) {
        // Must run before drawing: it may move the line back into range, and it rebuilds the clip
        // rectangles used below.
        updateClipRects()
        canvas.save()
        val matrixData = state.matrix
        matrix.applyMatrixData(matrixData)
        canvas.concat(matrix)

        // The tiled texture fills the bitmap's bounds underneath, so transparent pixels show it.
        if (state.visible) {
            canvas.drawRect(
                0f,
                0f,
                state.bitmap.width.toFloat(),
                state.bitmap.height.toFloat(),
                shaderPaint
            )
        }

        // Integer maths: quality 40 gives (100 - 40) * 255 / 100 = 153, quality 100 gives 0 and
        // quality 0 gives 255.
        val alpha = (100 - state.quality) * 255 / 100
        alphaPaint.alpha = alpha

        when (val options = state.options) {
            is ImageSource.BitmapSource -> {
                // The full current bitmap goes down first; the clip below only limits what
                // follows.
                canvas.drawBitmap(state.bitmap, 0f, 0f, bitmapPaint)
                // From here until restore, drawing is limited to the part after the line.
                canvas.clipRect(clipEndRect)
                val bitmap = options.bitmap

                // Scales the options bitmap to cover state.bitmap's size; for example, a 500-wide
                // options bitmap over a 1000-wide state.bitmap is drawn at 2x.
                canvas.scale(
                    state.bitmap.width.toFloat() / bitmap.width,
                    state.bitmap.height.toFloat() / bitmap.height
                )
                canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)
                // Undoes the previous scale so that state.bitmap is drawn at its own size again;
                // the clip is unaffected.
                canvas.scale(
                    bitmap.width.toFloat() / state.bitmap.width,
                    bitmap.height.toFloat() / state.bitmap.height
                )

                // Lays state.bitmap over the options bitmap at the quality-derived alpha, so a
                // higher quality shows more of the options bitmap on the end side.
                canvas.drawBitmap(state.bitmap, 0f, 0f, alphaPaint)
            }
            is ImageSource.EmptyImageSource -> {
                // With no options image, only the part before the line is drawn; past it, only the
                // texture shows, and only when visible.
                canvas.clipRect(clipStartRect)
                canvas.drawBitmap(state.bitmap, 0f, 0f, bitmapPaint)
            }
        }
        // Drops the matrix and the clip, so the line, handle and labels are positioned in canvas
        // units.
        canvas.restore()

        val source = state.source as? CompareSource.SplitDirection
        // A SplitDirection without indexColor gets a transparent line of width c.m(4), so no line
        // is seen.
        val paint = if (source != null && source.indexColor == null) {
            PaintFactory.create(Color.TRANSPARENT).apply {
                strokeWidth = c.m(4)
            }
        } else linePaint

        // Any source that is not a SplitDirection lands in the null case and is treated as left to
        // right.
        when (source?.direction) {
            Direction.LEFT_TO_RIGHT, null -> {
                // The line spans the bitmap's on-screen height, from translateY down by the bitmap
                // height times scale.
                val x = canvas.width * state.opacity
                canvas.drawLine(
                    x,
                    state.matrix.translateY,
                    x,
                    state.bitmap.height * state.matrix.scale + state.matrix.translateY,
                    paint
                )
                // Without a split style, a drag handle is drawn at the bottom of the line.
                if (source == null) {
                    val handleSize = c.m(32)

                    // top is the higher (smaller y) of the bitmap's on-screen bottom and the
                    // canvas bottom, each less c.m(16), so the handle stays on the canvas when the
                    // bitmap extends past it.
                    val top = min(
                        state.bitmap.height * state.matrix.scale +
                                state.matrix.translateY -
                                c.m(16),
                        canvas.height -
                                c.m(16)
                    )
                    // Despite the names, bottom lies c.m(16) above top, and the set call passes
                    // bottom as the RectF top, giving a rect c.m(16) high.
                    val bottom = top - c.m(16)
                    val left = x - handleSize / 2
                    val right = x + handleSize / 2
                    handleRect.set(
                        left,
                        bottom,
                        right,
                        top
                    )
                    // A radius of half the height rounds the ends into a pill; the shadow fill is
                    // drawn before the white outline.
                    canvas.drawRoundRect(
                        handleRect,
                        handleRect.height() / 2,
                        handleRect.height() / 2,
                        shadowPaint
                    )
                    canvas.drawRoundRect(
                        handleRect,
                        handleRect.height() / 2,
                        handleRect.height() / 2,
                        handleStrokePaint
                    )

                    val x1 = canvas.width * state.opacity
                    // If the handle is 32 wide, segment is 4 and offset is (16 - 4) / 2 = 6, so
                    // each arrow spans 6 to 10 from the line, centred in its half of the pill.
                    val segment = handleRect.width() / 8
                    val offset = (handleRect.width() / 2 - segment) / 2
                    // These two strokes meet on the handle's centre row, forming an arrow pointing
                    // right.
                    canvas.drawLine(
                        x1 + offset,
                        handleRect.centerY() - segment / 2,
                        x1 + offset + segment,
                        handleRect.centerY(),
                        handlePaint
                    )
                    canvas.drawLine(
                        x1 + offset,
                        handleRect.centerY() + segment / 2,
                        x1 + offset + segment,
                        handleRect.centerY(),
                        handlePaint
                    )
                    // Mirror image of the right arrow, pointing left.
                    canvas.drawLine(
                        x1 - offset,
                        handleRect.centerY() - segment / 2,
                        x1 - offset - segment,
                        handleRect.centerY(),
                        handlePaint
                    )
                    canvas.drawLine(
                        x1 - offset,
                        handleRect.centerY() + segment / 2,
                        x1 - offset - segment,
                        handleRect.centerY(),
                        handlePaint
                    )
                }
            }
            // Draws a horizontal line at canvas.height * state.opacity, spanning the bitmap's
            // on-screen width; no handle is drawn in this direction.
            Direction.TOP_TO_BOTTOM -> {
                val y = canvas.height * state.opacity
                canvas.drawLine(
                    state.matrix.translateX,
                    y,
                    state.bitmap.width * state.matrix.scale +
                            state.matrix.translateX,
                    y,
                    paint
                )
            }
        }

        // Labels are drawn only for StringPair sources; any other source ends drawing here.
        val labels = state.source as? CompareSource.StringPair ?: return

        // Re-measured on each draw because the label positions depend on the current matrix and
        // text.
        updateLabels()

        val offset = state.index * state.opacity
        // Distance from the line to the start label's right edge; alpha ramps linearly over
        // c.m(32). At half that distance, text alpha is (255 * 0.5).toInt() = 127 and background
        // alpha is 89. Once the line reaches the edge, both are 0.
        val startOpacity = offset - startLabelRect.right
        startTextPaint.alpha = if (startOpacity > 0) {
            (255 * min(startOpacity / c.m(32), 1f)).toInt()
        } else 0
        startBgPaint.alpha = if (startOpacity > 0) {
            (178 * min(startOpacity / c.m(32), 1f)).toInt()
        } else 0

        // Same fade for the end label, measured from its left edge to the line.
        val endOpacity = endLabelRect.left - offset
        endTextPaint.alpha = if (endOpacity > 0) {
            (255 * min(endOpacity / c.m(32), 1f)).toInt()
        } else 0
        endBgPaint.alpha = if (endOpacity > 0) {
            (178 * min(endOpacity / c.m(32), 1f)).toInt()
        } else 0

        drawLabel(
            canvas,
            labels.startLabel,
            startLabelRect,
            startTextPaint,
            startBgPaint
        )
        drawLabel(
            canvas,
            labels.endLabel,
            endLabelRect,
            endTextPaint,
            endBgPaint
        )
    }

    /**
     * Clamps the slider to the visible bitmap and rebuilds the clip rects; it is called from init
     * and at the start of draw. A missing or non-SplitDirection source is treated as left to
     * right.
     */
    fun updateClipRects() {
        val direction = (state.source as? CompareSource.SplitDirection)?.direction
        when (direction) {
            Direction.LEFT_TO_RIGHT, null -> {
                val left = state.index * state.opacity
                val lowerBound =
                    max(state.matrix.translateX, 0f)
                // The line may go no further right than the smaller of the bitmap's on-screen
                // right edge and state.index, and no further left than the larger of translateX
                // and 0.
                val upperBound = min(
                    state.bitmap.width *
                            state.matrix.scale +
                            state.matrix.translateX,
                    state.index.toFloat()
                )

                // Keeps the slider within the visible bitmap.
                when {
                    left < lowerBound -> shiftHorizontal((lowerBound - left).toInt())
                    left > upperBound -> shiftHorizontal((upperBound - left).toInt())
                }

                // Converts the line's canvas x into a bitmap column: index 1080 and opacity 0.5
                // give 540; with translateX 40 and scale 2, the split is at (540 - 40) / 2 = 250.
                val newOpacity =
                    (state.index * state.opacity - state.matrix.translateX) / state.matrix.scale
                // newOpacity is computed after any shift above, so these rects use the kept
                // position.
                clipStartRect.set(0, 0, newOpacity.toInt(), state.bitmap.height)
                // The end rect starts at the same truncated column, so the two rects meet without
                // gap or overlap.
                clipEndRect.set(
                    newOpacity.toInt(),
                    0,
                    state.bitmap.width,
                    state.bitmap.height
                )
            }
            Direction.TOP_TO_BOTTOM -> {
                // Mirrors the horizontal case, using state.size and translateY in place of
                // state.index and translateX.
                val top = state.size * state.opacity
                val lowerBound =
                    max(state.matrix.translateY, 0f)
                val upperBound = min(
                    state.bitmap.height *
                            state.matrix.scale +
                            state.matrix.translateY,
                    state.size.toFloat()
                )

                when {
                    top < lowerBound -> shiftVertical((lowerBound - top).toInt())
                    top > upperBound -> shiftVertical((upperBound - top).toInt())
                }
                // Split row in bitmap coordinates; the start rect covers the rows above it.
                val newOpacity =
                    (state.size * state.opacity - state.matrix.translateY) / state.matrix.scale

                clipStartRect.set(0, 0, state.bitmap.width, newOpacity.toInt())
                clipEndRect.set(
                    0,
                    newOpacity.toInt(),
                    state.bitmap.width,
                    state.bitmap.height
                )
            }
        }
    }

    /**
     * Lays out both label rects in canvas coordinates; unless the source is a StringPair, it
     * returns early and leaves them unchanged.
     */
    fun updateLabels() {
        val labels = state.source as? CompareSource.StringPair ?: return

        val startTextWidth = startTextPaint.measureText(labels.startLabel)
        val startTextHeight = startTextPaint.fontMetrics.descent -
                startTextPaint.fontMetrics.ascent

        // The start label is inset c.m(8) from the visible bitmap's top-left corner, and its top
        // is never above c.m(state.offset) + c.m(8).
        val left = max(state.matrix.translateX, 0f) + c.m(8)
        val top = max(state.matrix.translateY, c.m(state.offset)) + c.m(8)
        // Padding is c.m(12) on each side horizontally and c.m(2) vertically around the measured
        // text.
        val right = c.m(12) * 2 + left + startTextWidth
        val bottom = c.m(2) * 2 + top + startTextHeight

        startLabelRect.set(left, top, right, bottom)

        val endTextWidth = endTextPaint.measureText(labels.endLabel)
        val endTextHeight = endTextPaint.fontMetrics.descent -
                endTextPaint.fontMetrics.ascent
        // The end label's right edge is c.m(8) inside the smaller of the bitmap's on-screen right
        // edge and state.index; it shares the start label's top.
        val right2 = min(
            state.bitmap.width *
                    state.matrix.scale +
                    state.matrix.translateX,
            state.index.toFloat()
        ) - c.m(8)
        val left2 = right2 - c.m(12) * 2 - endTextWidth
        val bottom2 = c.m(2) * 2 + top + endTextHeight

        endLabelRect.set(left2, top, right2, bottom2)
    }

    /**
     * Moves the line by diff canvas units, clamps it to [0, state.index] and stores it as a
     * fraction. For example, index 1000, opacity 0.3 and diff 50 give 350, so opacity becomes
     * 0.35; diff -400 clamps to 0. With index 0, the result is 0f / 0, which is NaN.
     */
    fun shiftHorizontal(diff: Int) {
        val positionX = (diff + state.index * state.opacity)
            .coerceAtLeast(0f)
        state.opacity = positionX.coerceAtMost(state.index.toFloat()) /
                state.index
        listener?.onSliderPositionChanged()
    }

    /**
     * Vertical counterpart of shiftHorizontal, bounded by state.size; both notify the listener
     * even when clamping leaves the position unchanged.
     */
    fun shiftVertical(diff: Int) {
        val positionY = (diff + state.size * state.opacity)
            .coerceAtLeast(0f)
        state.opacity = positionY.coerceAtMost(state.size.toFloat()) /
                state.size
        listener?.onSliderPositionChanged()
    }

    /**
     * Supplies AppContextHolder's context for EditorTarget.
     */
    override fun provideContext(): Context {
        return AppContextHolder.context()
    }

    /**
     * Resolves Koin through KoinAccess for this instance.
     */
    override fun getKoin(): Koin {
        return KoinAccess.koinOf(this)
    }

    companion object {
        private val encodedStrings = shortArrayOf(
            10016, 10038, 10021, 10035, 10017, 10038, 9984, 10021, 10032, 10021, 8891, 8892, 8865,
            8870, 8883, 8892, 8881, 8887, 3048, 3066, 3065, 3066, 3065, 3066, 3065, 3610, 3608, 3598, 3593, 3592, 3599,
            3608, 3629, 3602, 3604, 3603, 3593, 4834, 4832, 4855, 4836, 4859, 4861, 4839, 4833, 4802, 4861, 4859, 4860,
            4838, 3025, 3015, 3008, 3008, 3031, 3036, 3014, 3042, 3037, 3035, 3036, 3014, 9352, 9354, 9373, 9358, 9361,
            9367, 9357, 9355, 9384, 9367, 9361, 9366, 9356, 6087, 6097, 6102, 6102, 6081, 6090, 6096, 6132, 6091, 6093,
            6090, 6096, 8202, 8200, 8223, 8204, 8211, 8213, 8207, 8201, 8234, 8213, 8211, 8212, 8206, 8850, 8836, 8835,
            8835, 8852, 8863, 8837, 8865, 8862, 8856, 8863, 8837, 7438, 7436, 7451, 7432, 7447, 7441, 7435, 7437, 7470,
            7441, 7447, 7440, 7434, 8468, 8450, 8453, 8453, 8466, 8473, 8451, 8487, 8472, 8478, 8473, 8451, 3084, 3079,
            3085, 3129, 3078, 3072, 3079, 3101, 6335, 6333, 6322, 6314, 6333, 6319, 31846, 31841, 31868, 31867, 31854,
            31841, 31852, 31850
        )

        // Decodes an XOR-masked string from encodedStrings.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // Uses the same XOR decoding as CompareOptions, but over this class's own table; end
            // is exclusive.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }

        /**
         * Draws the background pill with corner radius c.m(12), then the text c.m(12) in from its
         * left, matching the padding in updateLabels. The baseline sits a quarter of the rect's
         * height below its centre.
         */
        @JvmStatic
        fun drawLabel(
            canvas: Canvas,
            text: String,
            labelRect: RectF,
            textPaint: Paint,
            bgPaint: Paint,
        ) = with(canvas) {
            drawRoundRect(labelRect, c.m(12), c.m(12), bgPaint)
            drawText(
                text,
                labelRect.left + c.m(12),
                labelRect.height() / 4 + labelRect.centerY(),
                textPaint
            )
        }
    }
}
