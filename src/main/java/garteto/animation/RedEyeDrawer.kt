/*
 * Draws a circle for every eye of every eye pair over the image and lets touch gestures select,
 * drag and resize one eye. onDown and onUp pass the touch point to selectEyeAt, which maps it into
 * image coordinates. It then picks the first eye whose bounds contain the point, stores that eye
 * and its pair as the selection in the shared EyeDrawerData state and starts a grow-then-shrink
 * pulse. onScroll and onScale move or resize only that selected eye, dividing screen distances by
 * the matrix scale, and report each change through the callback. draw reads the same state under
 * the same matrix on every frame.
 */
package garteto.animation

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import com.beautify.studio.impl.common.drawers.EyeData
import com.beautify.studio.impl.common.drawers.EyeDrawerData
import garteto.beautify3.MatrixUtils
import garteto.layerdraw.LayerBase
import garteto.layerdraw.ToolPanel
import garteto.v5.GestureListener
import garteto.v5.MoveListener
import garteto.touch.ScaleListener

/**
 * The callback is nullable; when it is null, selection and change notifications are skipped and
 * only the state is updated.
 */
class RedEyeDrawer(

    data: EyeDrawerData,

    val callback: ToolPanel?

) : LayerBase<EyeDrawerData>(data), GestureListener, ScaleListener, MoveListener {

    /**
     * Stroke-only one-pixel paint used for circles of pairs that are not selected.
     */
    val normalPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Used for both circles of the selected pair.
     */
    val selectedPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Reused on every draw and overwritten from the current matrix data, so no matrix is allocated
     * per frame.
     */
    val matrix: Matrix = Matrix()

    /**
     * While this is true, animatePulse starts no new pulse.
     */
    var animating: Boolean = false

    /**
     * Returning true claims the gesture so that the scroll, scale and up events that follow reach
     * this layer.
     */
    override fun onDown(startPoint: PointF): Boolean {
        val state = state
        selectEyeAt(state, startPoint)
        return true
    }

    init {
        normalPaint.style = Paint.Style.STROKE
        normalPaint.color = 0xFFFFFFFF.toInt()
        normalPaint.strokeWidth = 1.0f

        selectedPaint.style = Paint.Style.STROKE

        selectedPaint.strokeWidth = 1.0f
        selectedPaint.color = Color.parseColor(decode(10, 17, 4242))
    }

    override fun onScroll(startPoint: PointF, endPoint: PointF, distanceX: Float, distanceY: Float, distanceFactor: Float): Boolean {
        val state = state

        // With touch disabled, returning false leaves the gesture unconsumed and the eye
        // untouched.
        if (!state.touchEnabled) {
            return false
        }

        val selectedPair = state.selectedPair

        selectedPair?.selectedEye?.let { eye ->
            val scale = state.matrixData.scale

            // Screen distances are divided by the zoom scale to get image units. For example, at
            // scale 2 a 10-pixel scroll moves the eye 5 units.
            eye.x = eye.x + distanceX / scale
            eye.y = eye.y + distanceY / scale

            callback?.notifyEyeChanged(true)
        }


        return true
    }

    override fun onDragStart(p2: PointF, p1: PointF) {

    }

    override fun onDragEnd(p2: PointF, p1: PointF) {

    }

    override fun onUp(endPoint: PointF) {
        val state = state
        selectEyeAt(state, endPoint)
    }

    override fun onScale(startPoint: PointF, endPoint: PointF, scalingFactor: Float): Boolean {
        val state = state

        if (!state.touchEnabled) {
            return false
        }

        val pair = state.selectedPair
        pair?.let {
            val eye = it.selectedEye

            eye?.let {

                // The radius is raised to the minimum before scaling, and the result is kept only
                // if it stays within [minRadius, maxRadius]. For example, with bounds 3 and 500, a
                // radius of 2 and factor 1.5 gives 4.5 and is kept, while 400 × 1.5 = 600 is
                // dropped and the old radius stays.
                val radius = eye.radius.coerceAtLeast(state.minRadius) * scalingFactor

                if (!(radius > state.maxRadius || radius < state.minRadius)) {
                    eye.radius = radius
                }

                // A pinch also pans the eye by how far the gesture's points moved, in image units.
                val distanceX = endPoint.x - startPoint.x
                val distanceY = endPoint.y - startPoint.y
                val scaleX = state.matrixData.scale
                val scaleY = scaleX

                eye.x = eye.x + distanceX / scaleX
                eye.y = eye.y + distanceY / scaleY

                callback?.notifyEyeChanged(true)
            }

        }


        return true
    }

    override fun onSingleTap(point: PointF): Boolean {

        return true
    }

    override fun draw(canvas: Canvas) {
        val state = state
        val matrixData = state.matrixData
        // Concatenating the image matrix lets the circles be drawn in image coordinates; save and
        // restore keep that transform from leaking into later layers.
        MatrixUtils.applyMatrixData(matrix, matrixData)

        canvas.save()
        canvas.concat(matrix)
        for (eyePair in state.eyePairs) {

            // Both eyes of the selected pair get the highlight paint, not only the selected eye.
            val isEyePairSelected = eyePair == state.selectedPair
            val eye1 = eyePair.firstEye

            if (isEyePairSelected) {
                canvas.drawCircle(eye1.x, eye1.y, eye1.radius, selectedPaint)
            } else {
                canvas.drawCircle(eye1.x, eye1.y, eye1.radius, normalPaint)
            }


            // A pair may have no second eye, in which case only one circle is drawn.
            eyePair.secondEye?.let {

                if (isEyePairSelected) {
                    canvas.drawCircle(it.x, it.y, it.radius, selectedPaint)
                } else {
                    canvas.drawCircle(it.x, it.y, it.radius, normalPaint)
                }
            }

        }
        canvas.restore()

    }

    /**
     * The point is first normalized against the matrix data so that it can be compared with eye
     * coordinates. Pairs are scanned in list order, the first eye before the second, and the first
     * hit wins and returns at once.
     */
    fun selectEyeAt(stateHolder: EyeDrawerData, startPoint: PointF) {

        MatrixUtils.normalizePoint(startPoint, stateHolder.matrixData)

        for (eyePairData in stateHolder.eyePairs) {

            var eye = eyePairData.firstEye

            // The hit test uses the circle's bounding square, so corners count. An eye at
            // (100,100) with radius 10 is hit at (108,108), although that point is about 11.3 from
            // the centre.
            if (RectF(eye.x - eye.radius, eye.y - eye.radius,
                    eye.x + eye.radius, eye.y + eye.radius).contains(startPoint.x, startPoint.y)) {

                eyePairData.selectedEye = eyePairData.firstEye
                stateHolder.selectedPair = eyePairData

                animatePulse(eyePairData.firstEye)

                callback?.notifyEyeSelected()


                return
            }

            if (eyePairData.secondEye != null) {

                eye = eyePairData.secondEye!!

                if (RectF(eye.x - eye.radius, eye.y - eye.radius,
                        eye.x + eye.radius, eye.y + eye.radius).contains(startPoint.x, startPoint.y)) {

                    eyePairData.selectedEye = eye
                    stateHolder.selectedPair = eyePairData

                    animatePulse(eye)

                    callback?.notifyEyeSelected()


                    return

                }

            }


            stateHolder.selectedPair = null
            callback?.notifyEyeDeselected()

        }
    }

    /**
     * Grows the radius by 20 over 220 ms, then shrinks it back over another 220 ms.
     */
    fun animatePulse(eye: EyeData) {

        if (animating) return

        val eyeAnimatorSet = AnimatorSet()
        eyeAnimatorSet.addListener(EyeAnimatorListener(this))

        // Start and end values come from the radius at call time; the shrink animator returns to
        // that same value.
        val grow = ValueAnimator.ofFloat(eye.radius, eye.radius + 20)
        grow.duration = 220
        grow.addUpdateListener(DrawingSizeListener(0, eye, this))

        val shrink = ValueAnimator.ofFloat(eye.radius + 20, eye.radius)
        shrink.duration = 220
        shrink.addUpdateListener(TaggedUpdateListener(0, eye, this))

        eyeAnimatorSet.playSequentially(grow, shrink)
        eyeAnimatorSet.start()
    }

    companion object {

        private val ENCODED = shortArrayOf(
            983, 961, 978, 964, 982, 961, 1015, 978, 967, 978, 4273, 4261, 4256, 4308, 4308, 4311,
            4307, 481, 483, 501, 498, 499, 500, 483, 470, 489, 495, 488, 498, 2474, 2472, 2495, 2476, 2483, 2485, 2479,
            2473, 2442, 2485, 2483, 2484, 2478, 4824, 4814, 4809, 4809, 4830, 4821, 4815, 4843, 4820, 4818, 4821, 4815,
            2957, 2959, 2968, 2955, 2964, 2962, 2952, 2958, 2989, 2962, 2964, 2963, 2953, 1276, 1258, 1261, 1261, 1274,
            1265, 1259, 1231, 1264, 1270, 1265, 1259, 8419, 8417, 8438, 8421, 8442, 8444, 8422, 8416, 8387, 8444, 8442,
            8445, 8423, 3700, 3682, 3685, 3685, 3698, 3705, 3683, 3655, 3704, 3710, 3705, 3683, 7472, 7474, 7460, 7459,
            7458, 7461, 7474, 7431, 7480, 7486, 7481, 7459, 5600, 5602, 5621, 5606, 5625, 5631, 5605, 5603, 5568, 5631,
            5625, 5630, 5604, 3827, 3813, 3810, 3810, 3829, 3838, 3812, 3776, 3839, 3833, 3838, 3812, 3540, 3551, 3541,
            3553, 3550, 3544, 3551, 3525, 2679, 2677, 2682, 2658, 2677, 2663, 211, 156, 138, 155, 194, 208, 209
        )

        // Decodes the XOR-encoded characters of ENCODED between start and end with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each stored short is XORed with the key and taken as one UTF-16 character; the
                // end index is exclusive.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
