/*
 * Lets the user position, resize and remove up to two eye circles over an image, drawing them
 * through the image matrix and reacting to gesture, scale and move callbacks. All editable state
 * lives in the AddEyeDrawerData handed to LayerBase and read back as state: eyePair,
 * isEyeSelected, matrixData, view size and radius limits. A down selects the eye under the finger
 * through selectEyeAt and pulses it with animateRadius, and when a second eye exists it shows a
 * remove icon at the bottom centre. Scrolls and pinches then move or resize the selected eye, and
 * lifting the finger inside the icon area deletes that eye in onTouchEnd.
 */
package garteto.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import com.beautify.studio.impl.common.drawers.AddEyeDrawerData
import com.beautify.studio.impl.common.drawers.EyeData
import garteto.beautify3.MatrixUtils
import garteto.display.DisplayUtils
import garteto.gesture.GestureListener
import garteto.gesture.MoveListener
import garteto.touch.ScaleListener
import garteto.layerdraw.LayerBase
import garteto.layerdraw.ToolPanel

/**
 * callback may be null; every redraw and selection notification below is then skipped.
 */
class AddEyeDrawer(data: AddEyeDrawerData, val callback: ToolPanel?) : LayerBase<AddEyeDrawerData>(data), GestureListener, ScaleListener, MoveListener {

    /**
     * True while the pulse from animateRadius runs; a new pulse is refused until its animator set
     * ends.
     */
    var isAnimating = false

    /**
     * Half the side of the square remove-icon area, 38 dp in pixels; also the largest radius the
     * fill circle over the icon grows to.
     */
    val touchRadius = DisplayUtils.dpToPx(38)
    val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val bitmapPaint = Paint()
    val fillPaint = Paint()
    val touchArea = RectF()
    /**
     * Holds the current grow or shrink animator of the fill circle so it can be cancelled before
     * another one starts.
     */
    var alphaAnimator: ValueAnimator? = null
    /**
     * Radius in pixels of the translucent circle drawn over the remove icon; onScroll treats
     * values below 0.1 as hidden.
     */
    var animationProgress = 0f
    /**
     * Set on a down when two eyes exist; while it is set, draw shows the remove icon and
     * onTouchEnd checks whether the finger was lifted on it.
     */
    var hasPendingTouch = false
    /**
     * Reused on each draw to hold the transform built from matrixData, so no matrix is allocated
     * per frame.
     */
    val matrix = Matrix()
    override fun onDown(touch: PointF): Boolean {
        val drawer = state
        // The hit test runs first, so the selection is settled before the remove icon appears.
        selectEyeAt(drawer, touch)

        // The icon is offered only when there are two eyes, so the last remaining eye cannot be
        // deleted through it.
        if (drawer.eyePair.second != null) {
            hasPendingTouch = true
            updateTouchArea()
        }
        return true
    }

    override fun onScroll(
        leftTouch: PointF,
        rightTouch: PointF,
        dx: Float,
        dy: Float,
        direction: Float
    ): Boolean {
        val drawer = state
        // Non-editable data consumes no scroll, so the caller gets false.
        if (!drawer.isEditable) {
            return false
        }
        var pair = drawer.eyePair
        val eye = pair.selected
        // Any nonzero delta flags the pair as moved; a zero event leaves the flag as it was.
        if (dx != 0f || dy != 0f) {
            pair.moved = true
        }
        // Deltas are in screen pixels and dividing by the matrix scale turns them into image
        // units, e.g. dx 30 at scale 1.5 moves the eye by 20.
        val scaleX = drawer.matrixData.scale
        eye.x += dx / scaleX
        eye.y += dy / scaleX
        if (callback != null) {
            callback.redraw(true)
        }
        // Over the remove icon, any running animator is cancelled, and a new grow from 0 to
        // touchRadius over 200 ms starts only while animationProgress is below 0.1.
        if (touchArea.contains(rightTouch.x, rightTouch.y)) {
            if (alphaAnimator != null && alphaAnimator!!.isStarted) {
                alphaAnimator!!.cancel()
            }
            if (animationProgress >= 0.1f) {
                return true
            }
            animationProgress = 0f
            val animator = ValueAnimator.ofFloat(0f, touchRadius.toFloat())
            animator.duration = 200L
            animator.addUpdateListener(AnimatorUpdateHandler(this, 0))
            alphaAnimator = animator
            animator.start()
            return true
        }
        // Outside the icon, a circle below 0.1 counts as hidden and is left alone; otherwise it
        // shrinks from its current size to 0 over 200 ms.
        val useMove = animationProgress
        if (useMove < 0.1f) {
            return true
        }
        alphaAnimator?.cancel()
        alphaAnimator = ValueAnimator.ofFloat(useMove, 0f)
        if (alphaAnimator != null) {
            alphaAnimator!!.duration = 200L
        }
        if (alphaAnimator != null) {
            alphaAnimator!!.addUpdateListener(ValueAnimatorUpdater(this, 0))
        }
        if (alphaAnimator != null) {
            alphaAnimator!!.addListener(NoOpAnimatorListener())
        }
        if (alphaAnimator != null) {
            alphaAnimator!!.start()
        }
        return true
    }

    override fun onDragStart(leftTouch: PointF, rightTouch: PointF) {
    }

    override fun onDragEnd(leftTouch: PointF, rightTouch: PointF) {
    }

    /**
     * A lift reruns the hit test, so the selection follows where the finger ended.
     */
    override fun onRelease(touch: PointF) {
        val drawer = state
        selectEyeAt(drawer, touch)
    }

    override fun onScale(leftTouch: PointF, rightTouch: PointF, scale: Float): Boolean {
        val drawer = state
        if (!drawer.isEditable) {
            return false
        }
        var pair = drawer.eyePair
        val eye = pair.selected
        // The pair is flagged as scaled even when the new radius is rejected below.
        pair.scaled = true
        // The radius is first raised to minRadius, then multiplied, and a result outside
        // [minRadius, maxRadius] is dropped, not clamped, e.g. radius 40, scale 1.2 and max 45
        // give 48, so 40 stays.
        val radius = eye.radius.coerceAtLeast(drawer.minRadius) * scale
        if (!(radius > drawer.maxRadius) && !(radius < drawer.minRadius)) {
            eye.radius = radius
        }
        val scaleX = drawer.matrixData.scale
        // The eye is shifted by the vector between the two pointers, converted to image units by
        // the same division by the matrix scale.
        eye.x += (rightTouch.x - leftTouch.x) / scaleX
        eye.y += (rightTouch.y - leftTouch.y) / scaleX
        if (callback != null) {
            callback.redraw(true)
        }
        return true
    }

    override fun onTouchEnd(touch: PointF): Boolean {
        if (hasPendingTouch) {
            // Deletion needs the lift inside the icon area and a selected eye; a lift elsewhere
            // only hides the icon.
            if (touchArea.contains(touch.x, touch.y) && state.isEyeSelected) {
                val drawer = state
                // When not editable, the icon is hidden and the touch is reported as unconsumed,
                // without deleting anything.
                if (!drawer.isEditable) {
                    hasPendingTouch = false
                    if (callback != null) {
                        callback.redraw(true)
                    }
                    return false
                }
                val pair = drawer.eyePair
                // Removing the first eye promotes the second into its slot, so first is never left
                // empty, while removing the second just drops it; either way the remaining eye
                // becomes selected.
                if (pair.selected == pair.first) {
                    val second = pair.second
                    if (second != null) {
                        pair.first = second
                    }
                    pair.second = null
                    pair.selected = pair.first
                    if (callback != null) {
                        callback.onEyeRemoved()
                    }
                } else {
                    pair.second = null
                    pair.selected = pair.first
                    if (callback != null) {
                        callback.onEyeRemoved()
                    }
                }
            }
            hasPendingTouch = false
            if (callback != null) {
                callback.redraw(true)
            }
        }
        return true
    }

    override fun draw(canvas: Canvas) {
        val activeData = state
            // Eye circles are stored in image coordinates and drawn through the matrix built from
            // matrixData.
            MatrixUtils.applyMatrixData(matrix, activeData.matrixData)
        canvas.save()
        canvas.concat(matrix)
        val eyePair = activeData.eyePair
        val active = activeData.isEyeSelected
        val eye = eyePair.first
        // Both circles use the selection paint whenever any eye is selected and the white outline
        // otherwise; the selected eye is not singled out.
        if (active) {
            canvas.drawCircle(eye.x, eye.y, eye.radius, borderPaint)
        } else {
            canvas.drawCircle(eye.x, eye.y, eye.radius, outlinePaint)
        }
        if (eyePair.second != null) {
            val otherEye = eyePair.second
            if (active) {
                canvas.drawCircle(otherEye!!.x, otherEye.y, otherEye.radius, borderPaint)
            } else {
                canvas.drawCircle(otherEye!!.x, otherEye.y, otherEye.radius, outlinePaint)
            }
        }
        // Restoring before the icon keeps touchArea in view pixels, the same space onScroll and
        // onTouchEnd test it in.
        canvas.restore()
        if (hasPendingTouch && activeData.isEyeSelected) {
            val bitmap = activeData.removeIcon
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, touchArea, bitmapPaint)
                // The fill circle is centred on the icon with radius animationProgress, so at
                // touchRadius it fills the icon's square edge to edge.
                canvas.drawCircle(touchArea.centerX(), touchArea.centerY(), animationProgress, fillPaint)
            }
        }
    }

    fun selectEyeAt(drawer: AddEyeDrawerData, touch: PointF) {
        // The touch goes through normalizePoint with the drawer's matrix data before it is
        // compared with eye coordinates.
        MatrixUtils.normalizePoint(touch, drawer.matrixData)
        val pair = drawer.eyePair
        val eventX = touch.x
        val eventY = touch.y
        val eye = pair.first
        // The hit test uses the eye's bounding square, so points just outside the circle near its
        // corners still select it; the first eye is checked first and wins where the two overlap.
        val rect = RectF(eye.x - eye.radius, eye.y - eye.radius, eye.x + eye.radius, eye.y + eye.radius)
        val eyeSelected = rect.contains(eventX, eventY)
        if (eyeSelected) {
            pair.selected = pair.first
            drawer.isEyeSelected = true
            animateRadius(pair.first)
            if (callback != null) {
                callback.onEyeSelected()
            }
            return
        }
        val second = pair.second
        if (second != null) {
            val secondX = touch.x
            val secondY = touch.y
            val secondRect = RectF(second.x - second.radius, second.y - second.radius, second.x + second.radius, second.y + second.radius)
            if (secondRect.contains(secondX, secondY)) {
                pair.selected = second
                drawer.isEyeSelected = true
                animateRadius(second)
                if (callback != null) {
                    callback.onEyeSelected()
                }
                return
            }
            // A miss deselects only when a second eye exists; with a single eye, a miss keeps the
            // previous selection and sends no callback.
            drawer.isEyeSelected = false
            if (callback != null) {
                callback.onEyeDeselected()
            }
        }
    }

    fun updateTouchArea() {
        val activeData = state
        // Builds a square of side 2 * touchRadius centred horizontally on the bottom edge, e.g.
        // width 1080, height 1920 and touchRadius 100 give left 440, top 1720, right 640, bottom
        // 1920.
        val left = activeData.width / 2.0f
        val doubleRadius = touchRadius * 2.0f
        val top = activeData.height - doubleRadius
        val right = activeData.width / 2.0f + touchRadius
        val bottom = activeData.height
        touchArea.set(left - touchRadius, top, right, bottom.toFloat())
    }

    fun animateRadius(eye: EyeData) {
        // Pulses are not stacked: a call during a running pulse is ignored.
        if (isAnimating) {
            return
        }
        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
                isAnimating = true
            }

            override fun onAnimationEnd(animator: Animator) {
                isAnimating = false
            }
        }
        )
        // The radius goes up by 20 and back, each leg taking 220 ms; the return leg ends at the
        // radius the eye had when this call was made.
        val animator = ValueAnimator.ofFloat(eye.radius, eye.radius + 20.0f)
        animator.duration = 220L
        animator.addUpdateListener(ViewAnimatorUpdateListener(0, eye, this))
        val backAnimator = ValueAnimator.ofFloat(eye.radius + 20.0f, eye.radius)
        backAnimator.duration = 220L
        backAnimator.addUpdateListener(HeightAnimationListener(0, eye, this))
        // playSequentially starts the return leg only after the first one ends, and the set's
        // start and end toggle isAnimating.
        animatorSet.playSequentially(animator, backAnimator)
        animatorSet.start()
    }

    init {
        fillPaint.color = Color.parseColor(decryptString(10, 17, 91))
        fillPaint.style = Paint.Style.FILL_AND_STROKE
        // An alpha of 100 out of 255 is set after the colour, so it replaces the colour's own
        // alpha.
        fillPaint.alpha = 100
        bitmapPaint.isAntiAlias = true
        bitmapPaint.isFilterBitmap = true
        outlinePaint.style = Paint.Style.STROKE
        // -1 as an ARGB int is opaque white.
        outlinePaint.color = -1
        outlinePaint.strokeWidth = 1.0f
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = 1.0f
        // Selected eyes take their colour from the data, while unselected ones use the white
        // outline.
        borderPaint.color = data.selectedColor
        // The icon area is placed once here and again on each down when two eyes exist.
        updateTouchArea()
    }

    companion object {
        private val encoded = shortArrayOf(
            7123, 7109, 7126, 7104, 7122, 7109, 7155, 7126, 7107, 7126, 120, 30, 110, 105, 107, 105,
            24, 7523, 7521, 7543, 7536, 7537, 7542, 7521, 7508, 7531, 7533, 7530, 7536, 2495, 2493, 2474, 2489, 2470,
            2464, 2490, 2492, 2463, 2464, 2470, 2465, 2491, 3169, 3191, 3184, 3184, 3175, 3180, 3190, 3154, 3181, 3179,
            3180, 3190, 6056, 6058, 6077, 6062, 6065, 6071, 6061, 6059, 6024, 6071, 6065, 6070, 6060, 2699, 2717, 2714,
            2714, 2701, 2694, 2716, 2744, 2695, 2689, 2694, 2716, 6840, 6842, 6829, 6846, 6817, 6823, 6845, 6843, 6808,
            6823, 6817, 6822, 6844, 9264, 9254, 9249, 9249, 9270, 9277, 9255, 9219, 9276, 9274, 9277, 9255, 4014, 4012,
            4026, 4029, 4028, 4027, 4012, 3993, 4006, 4000, 4007, 4029, 133, 135, 144, 131, 156, 154, 128, 134, 165,
            154, 156, 155, 129, 1743, 1753, 1758, 1758, 1737, 1730, 1752, 1788, 1731, 1733, 1730, 1752, 7599, 7588,
            7598, 7578, 7589, 7587, 7588, 7614, 3159, 3096, 3086, 3103, 3142, 3156, 3157, 955, 953, 950, 942, 953, 939,
            1902, 1825, 1847, 1830, 1919, 1901, 1900
        )

        // Decodes an XOR-encoded string from the table above.
        private fun decryptString(start: Int, end: Int, key: Int): String {
            // Each char is the table entry at start + index XORed with key, keeping the low 16
            // bits; the result holds end - start chars, e.g. 10 to 17 gives 7.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
