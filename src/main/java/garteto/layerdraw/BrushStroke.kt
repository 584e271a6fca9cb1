/*
 * Turns touch gestures into strokes painted straight into the state's layer bitmap. onDown keeps
 * an alpha-only snapshot of that bitmap and sets the stroke paint from the state; each onMove
 * extends a smoothed path and drawStroke repaints snapshot plus whole path; onUp draws once more,
 * then fades the preview path or clears it. draw shows either the preview path or the bitmap,
 * clipped to bounds taken from matrixData, which syncMatrix refreshes from the state before every
 * use.
 */
package garteto.layerdraw

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import com.beautify.studio.impl.common.DrawType
import com.beautify.studio.impl.common.entity.MatrixData
import kotlin.math.min
import kotlin.math.round
import garteto.beautify3.MatrixUtils
import garteto.math.lerp
import garteto.gesture.GestureListener

/**
 * Layer that implement strokes from user touches
 */
class BrushStroke(state: BrushStrokeState, val listener: StrokeListener?) :
    LayerBase<BrushStrokeState>(state), GestureListener {

    val path = Path()

    val strokeCanvas = Canvas() //holds a copy of the layer bitmap taken when a stroke starts
    val drawPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    val strokePaint: Paint = Paint()
    val previewPaint: Paint = Paint()
    val bitmapPaint: Paint = Paint()
    /**
     * Alpha-only bitmap the same size as the layer bitmap, so the snapshot keeps only alpha.
     */
    val cacheBitmap: Bitmap?

    var lastX = 0f
    var lastY = 0f

    val overlayCanvas = Canvas()
    val matrix = Matrix()
    val bounds = RectF()
    /**
     * Tells a drag from a tap; a tap with no move draws nothing on up.
     */
    var hasMoved: Boolean = false

    /**
     * Local copy of the state's transform, with its scale divided by spacing in syncMatrix.
     */
    val matrixData = MatrixData()

    /**
     * Reused for every stroke's fade from 0 to 1.
     */
    val valueAnimator = ValueAnimator.ofFloat(0f, 1f)

    init {
        drawPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)

        strokePaint.apply {
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            style = Paint.Style.STROKE
            isAntiAlias = true
            isFilterBitmap = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            strokeWidth = 60f
        }

        previewPaint.apply {
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            style = Paint.Style.STROKE
            isAntiAlias = true
            isFilterBitmap = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            strokeWidth = 60f
            color = 0x7FFF0000
        }

        bitmapPaint.color = 0x7FFF0000
        bitmapPaint.style = Paint.Style.FILL
        bitmapPaint.isAntiAlias = true
        bitmapPaint.isFilterBitmap = true
        bitmapPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)

        cacheBitmap = Bitmap.createBitmap(
            state.bitmap.width, state.bitmap.height, Bitmap.Config.ALPHA_8
        )
        strokeCanvas.setBitmap(cacheBitmap)
        updateBounds()
    }

    var inBounds = false
    override fun onDown(point: PointF): Boolean {
        // Gestures are ignored while the state is pressed.
        if (state.pressed) {
            return false
        }

        state.syncMatrix()
        listener?.onStrokeStart()
        // Hit-test uses the full layer bitmap, matching the drawn bounds; a rejected down clears
        // inBounds, and onMove and onUp then ignore the gesture.
        val bitmapWidth = state.bitmap.width
        val bitmapHeight = state.bitmap.height
        val scaledRect = MatrixUtils.getScaledRect(matrixData, bitmapWidth, bitmapHeight)
        if (!scaledRect.contains(point.x, point.y)) {
            inBounds = false
            return false
        } else {
            inBounds = true
        }

        // Aims overlayCanvas at the live layer bitmap, so drawStroke writes into it directly.
        overlayCanvas.setBitmap(state.bitmap)
        strokeCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        strokeCanvas.drawBitmap(state.bitmap, 0f, 0f, drawPaint)
        previewPaint.color = 0x7FFF0000

        // Stops a fade left from the last stroke; its animator listener then resets the path.
        valueAnimator.cancel()

        // BRUSH paints over the bitmap; any other draw type erases, DST_OUT removing alpha in
        // proportion to the stroke's alpha.
        val porterDuffMode = if (state.drawType == DrawType.BRUSH) {
            PorterDuff.Mode.SRC_OVER
        } else {
            PorterDuff.Mode.DST_OUT
        }

        // Width is in bitmap pixels, divided by view scale so it looks the same on screen: a lerp
        // result of 60 at scale 2 gives 30.
        strokePaint.strokeWidth =
            lerp(state.size, state.minSize, state.maxSize) / matrixData.scale
        // For positionX 0.5 this gives 127, as toInt truncates 127.5.
        val alpha = (state.positionX * 255).toInt()
        // Blur grows as positionY falls, capped at 128: width 30 and positionY 0.25 give 22.5.
        val blurRadius = min((1f - state.positionY) * strokePaint.strokeWidth, 128f)

        // BlurMaskFilter needs a radius above zero, so a zero radius means no blur.
        val maskFilter = if (state.positionY < 1 && blurRadius > 0f) {
            BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
        } else {
            null
        }

        strokePaint.alpha = alpha
        strokePaint.maskFilter = maskFilter
        strokePaint.xfermode = PorterDuffXfermode(porterDuffMode)
        previewPaint.strokeWidth = strokePaint.strokeWidth

        // Points go through normalizePoint with the same matrixData here and in onMove, so the
        // path stays in one space.
        MatrixUtils.normalizePoint(point, matrixData)
        path.reset()
        path.moveTo(point.x, point.y)
        lastX = point.x
        lastY = point.y
        hasMoved = false

        return true
    }

    override fun onMove(from: PointF, to: PointF, velX: Float, velY: Float, kFactor: Float): Boolean {
        if (state.pressed || !inBounds) {
            return false
        }

        state.syncMatrix()

        MatrixUtils.normalizePoint(from, matrixData)
        MatrixUtils.normalizePoint(to, matrixData)

        // Previous point is the control, midpoint the end: last (0,0) and to (10,4) end at (5,2),
        // so the path trails the finger by half a segment.
        path.quadTo(lastX, lastY, (to.x + lastX) / 2f, (to.y + lastY) / 2f)
        drawStroke(false, state)

        lastX = to.x
        lastY = to.y
        hasMoved = true
        return true
    }

    override fun onUp(point: PointF): Boolean {
        // Reported before the checks, so ignored gestures end too.
        listener?.onStrokeEnd()
        if (state.pressed || !inBounds) {
            return false
        }

        if (hasMoved) {
            hasMoved = false
            drawStroke(true, state)

            // When flipped the path is kept for preview and faded; otherwise it is dropped at
            // once.
            if (state.flipped) {
                val drawAlpha = previewPaint.alpha
                val updateListener = AlphaUpdateListener(this, drawAlpha)
                valueAnimator.addUpdateListener(updateListener)
                valueAnimator.addListener(StrokeAnimatorListener(this))
                valueAnimator.setDuration(300)
                valueAnimator.start()
            } else {
                path.reset()
            }

            listener?.onStrokeFinished(state.drawType)
        }
        return true
    }

    override fun draw(canvas: Canvas) {
        state.syncMatrix()

        MatrixUtils.applyMatrixData(matrix, matrixData)
        // Clip is set before concat, so bounds stay in screen space.
        canvas.save()
        updateBounds()
        canvas.clipRect(bounds)
        canvas.concat(matrix)

        // Preview path only for flipped BRUSH strokes; otherwise the bitmap is drawn when enabled.
        if (state.flipped && state.drawType == DrawType.BRUSH) {
            canvas.drawPath(path, previewPaint)
        } else if (state.enabled) {
            canvas.drawBitmap(state.bitmap, 0f, 0f, bitmapPaint)
        }

        canvas.restore()
    }

    /**
     * Right and bottom are rounded: width 100, scale 1.333, translateX 10 give round(133.8)+10 =
     * 144.
     */
    fun updateBounds() {
        state.syncMatrix()
        val left = matrixData.translateX
        val top = matrixData.translateY
        val right = round(0.5f + state.bitmap.width * matrixData.scale) + left
        val bottom = round(0.5f + state.bitmap.height * matrixData.scale) + top
        bounds.set(left, top, right, bottom)
    }

    /**
     * Copies translation and divides scale by spacing; every entry point calls it first, as
     * matrixData is read right after.
     */
    fun BrushStrokeState.syncMatrix() {
        this@BrushStroke.matrixData.scale = this.matrixData.scale / spacing
        this@BrushStroke.matrixData.translateX = this.matrixData.translateX
        this@BrushStroke.matrixData.translateY = this.matrixData.translateY
    }

    /**
     * Repaints the whole path over the snapshot each time, so overlapping segments do not stack
     * their alpha; the listener gets the bitmap and the flag.
     */
    fun drawStroke(flip: Boolean, shape: BrushStrokeState) {
        overlayCanvas.apply {
            cacheBitmap?.let {
                drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                drawBitmap(it, 0f, 0f, drawPaint)
            }
            drawPath(path, strokePaint)
        }
        listener?.onStrokeUpdated(shape.bitmap, flip)
    }
}
