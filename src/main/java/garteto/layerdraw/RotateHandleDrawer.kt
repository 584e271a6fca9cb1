/*
 * Draws a draggable handle and moves it from touch input, as an oval turned to follow the
 * direction from a target's center. The gesture callbacks map each touch through the state's
 * matrix and write it into the state's center, then call moveHandle. moveHandle clamps the point,
 * recomputes the angle, size and center, and reports to the listener. On each draw, the geometry
 * is rebuilt only if the state's center was changed outside the gesture callbacks. The listener
 * sees start on down, update on every move, and update then end on up.
 */
package garteto.layerdraw

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import garteto.beautify3.MatrixUtils
import garteto.display.DisplayUtils
import garteto.gesture.GestureListener

class RotateHandleDrawer(state: RotateHandleState, val listener: RotateListener?) : LayerBase<RotateHandleState>(state), GestureListener {
    /**
     * Degrees from the target center to the handle, spanning -180 to 180 after the quadrant
     * correction in moveHandle; it is used as the canvas rotation when drawing.
     */
    var angle: Float = 0.toFloat()
    val matrix = Matrix()
    val strokePaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    val fillPaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    val bounds = RectF()
    val ovalBounds = RectF()
    /**
     * Treated as dp and converted to pixels to give the handle's full height.
     */
    val radius = 100.0f
    /**
     * Handle point after clamping, and the pivot of the drawn rotation.
     */
    val center = Point()
    val lastCenter = Point()

    init {
        // Places the handle once at construction, so the listener already receives a non-final
        // onHandleMoved here.
        moveHandle(state.center, state, false)

        fillPaint.isAntiAlias = true
        fillPaint.isFilterBitmap = true
        fillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        fillPaint.color = 0x77FFFFFF
        // Setting alpha after the color replaces its alpha byte, which leaves white at alpha 102.
        fillPaint.alpha = 102

        val paintA = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
        val paintB = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
        paintA.color = Color.RED
        paintA.style = Paint.Style.STROKE
        paintA.strokeWidth = 3f
        paintB.color = Color.GREEN
        paintB.style = Paint.Style.STROKE
        paintB.strokeWidth = 3f
        strokePaint.strokeCap = Paint.Cap.ROUND
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.style = Paint.Style.STROKE
        strokePaint.isAntiAlias = true
        strokePaint.isFilterBitmap = true
        strokePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        strokePaint.strokeWidth = 1f
        strokePaint.color = -9240598
    }

    override fun onDown(event: PointF): Boolean {
        listener?.onRotateStart()
        return true
    }

    override fun onMove(start: PointF, current: PointF, dx: Float, dy: Float, speed: Float): Boolean {
        val point = state.center
        // current is read after MatrixUtils.normalizePoint has been applied to it with the state's
        // matrix, and its coordinates are then truncated to ints.
        MatrixUtils.normalizePoint(current, state.matrix)
        // point is the state's own center object, so this updates state.center in place with the
        // raw touch, even if moveHandle later pulls the handle inward.
        point.set(current.x.toInt(), current.y.toInt())
        moveHandle(point, state, false)
        // Matching lastCenter to state.center keeps draw from calling moveHandle again for the
        // same position.
        lastCenter.set(point.x, point.y)
        listener?.onRotateUpdate()
        return true
    }

    override fun onUp(event: PointF): Boolean {
        val point = state.center
        MatrixUtils.normalizePoint(event, state.matrix)
        point.set(event.x.toInt(), event.y.toInt())
        // A copy is passed, so when no clamping happens the listener's final point is not the
        // state's center object.
        moveHandle(Point(point), state, true)
        lastCenter.set(point.x, point.y)
        listener?.onRotateUpdate()
        listener?.onRotateEnd()
        return true
    }

    override fun draw(canvas: Canvas) {
        if (state.hidden) {
            return
        }
        // lastCenter holds the center last drawn or moved by the gesture handlers, so the geometry
        // is rebuilt only when the center was changed outside the gesture handlers.
        if (lastCenter.x != state.center.x || lastCenter.y != state.center.y) {
            moveHandle(state.center, state, false)
        }
        lastCenter.set(state.center.x, state.center.y)
        val dw = bounds.width()
        val dh = bounds.height()
        // Dividing by the matrix scale cancels the scale applied by concat, so the oval keeps the
        // pixel size computed in moveHandle: 100 px of width at scale 2 becomes 50 units, which
        // are drawn as 100 px.
        val radiusW = dw / state.matrix.scale / 2f
        val radiusH = dh / state.matrix.scale / 2f
        ovalBounds.set(bounds.centerX() - radiusW, bounds.centerY() - radiusH, bounds.centerX() + radiusW, bounds.centerY() + radiusH)
        MatrixUtils.applyMatrixData(matrix, state.matrix)
        canvas.save()
        canvas.concat(matrix)
        // The oval is taller than wide, so rotating it by angle about the handle center keeps its
        // long axis perpendicular to the line from the target center.
        canvas.rotate(angle, center.x.toFloat(), center.y.toFloat())
        canvas.drawOval(ovalBounds, fillPaint)
        canvas.drawOval(ovalBounds, strokePaint)
        canvas.restore()
    }

    /**
     * Clamps the point near state.bounds, then sizes and orients the handle against
     * handleState.bounds; here both refer to the drawer's own state. The computed angle, bounds
     * and center feed draw, and the clamped point goes to the listener with isFinal.
     */
    fun moveHandle(point: Point, handleState: RotateHandleState, isFinal: Boolean) {
        var p = point
        val targetBounds = handleState.bounds
        val stateBounds = state.bounds

        // Allowed distance is 0.6 of the diagonal, which is half the diagonal plus 20 percent.
        val maxDistance = MatrixUtils.getDiagonal(stateBounds) / 2f * 1.2f

        // Pulls the point back toward the layer center when it lies too far away
        val stateCenter = Point(stateBounds.centerX(), stateBounds.centerY())
        val centerDx = stateCenter.x - p.x
        val centerDy = (stateCenter.y - p.y).toDouble()
        val centerDistance = Math.sqrt(centerDy * centerDy + centerDx * centerDx).toInt().toFloat()
        if (centerDistance >= maxDistance) {
            val overshoot = (centerDistance - maxDistance) / maxDistance
            val divisor = 1f + overshoot
            // This weighted average lands the point on the limit circle: at distance 300 with a
            // limit of 100, overshoot is 2, so 300 / 3 = 100, up to int truncation.
            p = Point(((stateCenter.x * overshoot + p.x) / divisor).toInt(), ((overshoot * stateCenter.y + p.y) / divisor).toInt())
        }
        val diagonal = MatrixUtils.getDiagonal(targetBounds)
        val targetCenter = Point(targetBounds.centerX(), targetBounds.centerY())
        val targetDx = targetCenter.x - p.x
        val targetDy = (targetCenter.y - p.y).toDouble()
        val distance = Math.sqrt(targetDy * targetDy + targetDx * targetDx).toInt()
        // sizeFactor is 1 at the target center and 0 at a diagonal's distance or more. The width
        // floor of 0.5 then keeps the width between half and all of the height; a quarter-diagonal
        // distance gives a width of 0.75 × height.
        val sizeFactor = 1 - Math.min(distance, diagonal).toFloat() / diagonal
        val handleHeight = DisplayUtils.dpToPx(radius.toInt()).toFloat()
        val handleWidth = Math.max(sizeFactor, 0.5f) * handleHeight
        val offsetX = p.x - targetCenter.x
        val offsetY = p.y - targetCenter.y
        // Because offsetY is whole, the truncated distance never drops below |offsetY|, so the
        // asin argument stays within [-1, 1]. A zero distance is replaced by 1, which gives angle
        // 0.
        angle = Math.toDegrees(Math.asin(offsetY.toDouble() / (if (distance != 0) distance else 1))).toFloat()
        // asin alone yields only -90 to 90. For an offset of (-30, 40), asin(0.8) gives about
        // 53.13, which becomes 126.87; for (-30, -40) it gives -126.87.
        if (offsetY > 0 && offsetX < 0) {
            angle = 180 - angle
        } else if (offsetY < 0 && offsetX < 0) {
            angle = -180 - angle
        }

        // The handle rectangle is centered on the clamped point, with height from radius and a
        // width that shrinks with distance.
        bounds.set(p.x - handleWidth / 2f, p.y - handleHeight / 2f, p.x + handleWidth / 2f, p.y + handleHeight / 2f)
        center.set(p.x, p.y)
        listener?.onHandleMoved(p, isFinal)
    }
}
