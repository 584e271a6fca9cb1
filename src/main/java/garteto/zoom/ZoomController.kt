/*
 * Keeps a pan-and-pinch zoom transform for an image inside a view and pushes it to the bound
 * views. initialize must run first: it wires the gestures into one ActionQueue, installs the touch
 * listener and sets the starting matrix. Gesture callbacks change the shared MatrixHolder, and
 * updateView copies its scale and translation back into the cached fields that the bounds checks
 * read. The saved fields hold the fit-to-view state, which a pinch that ends smaller animates back
 * to.
 */
package garteto.zoom

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.PointF
import android.view.View
import com.picsart.editor.geometry.Geom
import garteto.actions.ActionQueue
import garteto.callbacks.ResultSink
import garteto.gestures.ActionListener
import garteto.gestures.AnimationGesture
import garteto.gestures.DragGesture
import garteto.gestures.TapGesture
import garteto.imageview.BindingsManager
import garteto.points.PointUtils
import garteto.transform.MatrixHolder

open class ZoomController(private val view: BindingsManager) {

    var imageWidth: Int = 0
    var imageHeight: Int = 0
    var viewWidth: Int = 0
    var viewHeight: Int = 0
    /**
     * Cached copies of the matrix's scale and translation, filled by readMatrixValues; after the
     * matrix changes, they lag until the next updateView.
     */
    var scale: Float = 0f
    var translateX: Float = 0f
    var translateY: Float = 0f
    /**
     * Targets of animateToFit and the floor checked in onScaleEnd; initialize and animateToFit
     * both fill them with the fit values.
     */
    var savedScale: Float = 0f
    var savedTranslateX: Float = 0f
    var savedTranslateY: Float = 0f
    var gestureDispatcher: ActionQueue? = null
    val matrix: MatrixHolder = MatrixHolder()
    var flingGesture: ActionListener? = null
    var dragGesture: DragGesture? = null
        private set

    var listener: ZoomListener? = null
    var layoutInfo: TargetFragment? = null
    var tapListener: TapGesture.Listener? = null
    var dirty: Boolean = false
    var callback: ZoomCallback? = null
    /**
     * When true, pan and pinch scaling leave the matrix unchanged.
     */
    var locked: Boolean = false

    /**
     * Builds a fresh matrix that scales the image uniformly into the view minus the layoutInfo
     * padding and centres it along the looser axis. As a side effect, it also writes the result
     * into scale, translateX and translateY, which initialize and animateToFit rely on.
     */
    fun computeFitMatrix(imageW: Int, imageH: Int, viewW: Int, viewH: Int): MatrixHolder {
        val defaultMatrixHolder = MatrixHolder()
        val matrix = defaultMatrixHolder.matrix
        matrix.setScale(1f, 1f)
        defaultMatrixHolder.refresh()

        var translateX = layoutInfo?.leftPadding() ?: 0
        var translateY = layoutInfo?.topPadding() ?: 0

        val bottomPad = layoutInfo?.bottomPadding() ?: 0
        val rightPad = layoutInfo?.rightPadding() ?: 0

        val availableW = viewW - translateX - rightPad

        val imageWF = imageW.toFloat()
        val imageHF = imageH.toFloat()
        // Scale that fits the image height into the padded view height
        var scale = (viewH - translateY - bottomPad) / imageHF
        // The width ratio uses the padded view width. When that ratio is smaller, width is the
        // tighter fit, so width is fitted and the image is centred vertically.
        if (availableW / imageWF < scale) {
            val availableWF = availableW.toFloat()
            scale = availableWF / imageWF
            // With no padding, a 1000x500 image in a 1080x1920 view has a height ratio of 3.84 and
            // a width ratio of 1.08, so the scale is 1.08. The drawn height is 1080 / 2 = 540, and
            // translateY = 1920 / 2 - 540 / 2 = 690, using integer division.
            translateY = (viewH - bottomPad + translateY) / 2 - (availableWF / (imageWF / imageHF)).toInt() / 2
        } else {
            translateX = (viewW - rightPad + translateX) / 2 - (imageWF * scale).toInt() / 2
        }

        matrix.setScale(scale, scale)
        defaultMatrixHolder.refresh()
        matrix.postTranslate(translateX.toFloat(), translateY.toFloat())
        defaultMatrixHolder.refresh()

        readMatrixValues(defaultMatrixHolder)
        return defaultMatrixHolder
    }

    /**
     * Captures the current transform as the start. computeFitMatrix then overwrites the cached
     * fields with the fit values, which are saved as targets; the matrix itself changes only
     * through MatrixAnimationListener, over 300 ms.
     */
    fun animateToFit() {
        val startScale = this.scale
        val startTranslateX = this.translateX
        val startTranslateY = this.translateY

        computeFitMatrix(imageWidth, imageHeight, viewWidth, viewHeight)
        savedScale = this.scale
        savedTranslateX = this.translateX
        savedTranslateY = this.translateY

        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(MatrixAnimationListener(startScale, this@ZoomController, startTranslateX, startTranslateY))
            duration = 300L
            start()
        }
    }

    /**
     * Adds gestures to the queue in the order drag, pinch, 400 ms animation, then tap. tapListener
     * and layoutInfo must be set before this call to take effect.
     */
    fun initialize(viewW: Int, viewH: Int, imageW: Int, imageH: Int, initialMatrix: Matrix?) {
        val dragListener = DragListener()
        val dispatcher = ActionQueue().also { gestureDispatcher = it }
        val drag = DragGesture(dragListener)
        dispatcher.add(drag)
        dragGesture = drag

        val onScaleListener = PinchListener()
        flingGesture = ActionListener(onScaleListener).also { gestureDispatcher?.add(it) }

        AnimationGesture(ZoomUpdateListener(), 0).apply {
            this.duration = 400L
            gestureDispatcher?.add(this)
        }

        tapListener?.let {
            TapGesture(it, 0)?.also { tap ->
                gestureDispatcher?.add(tap)
            }
        }

        view.getView()?.setOnTouchListener(ResultSink<Any, Any>(this, 4))

        viewWidth = viewW
        viewHeight = viewH
        imageWidth = imageW
        imageHeight = imageH

        matrix.apply {
            if (initialMatrix != null) {
                // Runs even when an initial matrix is given, because it leaves the fit values in
                // the cached fields; the saved* assignments below take those as the fit target
                // before updateView re-reads the real matrix.
                computeFitMatrix(imageW, imageH, viewW, viewH)
                matrix.set(initialMatrix)
                refresh()
            } else {
                val fitMatrix = computeFitMatrix(imageW, imageH, viewW, viewH)
                matrix.set(fitMatrix.matrix)
                refresh()
            }
        }

        savedScale = scale
        savedTranslateX = translateX
        savedTranslateY = translateY
        updateView()
    }

    /**
     * Moves the image on each axis only while its near edge stays before 25% of the view and its
     * far edge stays past 75%. With viewWidth 1000, a scaled width of 800 and translateX 100, x =
     * -50 gives 850 > 750, so the image moves; x = 200 gives 300, which is not under 250, so the
     * move is refused.
     */
    fun pan(x: Float, y: Float) {
        var shouldMoveHorizontally = false
        var shouldMoveVertically = false

        if (!this.locked) {
            val scaledImageWidth = imageWidth * scale
            val viewWidth = this.viewWidth.toFloat()
            shouldMoveHorizontally = if (x < 0f) {
                translateX + x + scaledImageWidth > 0.75f * viewWidth
            } else {
                translateX + x < 0.25f * viewWidth
            }
        }

        if (shouldMoveHorizontally) {
            matrix.matrix.postTranslate(x, 0f)
            matrix.refresh()
        }

        // The horizontal move has not refreshed the cached fields, but this check reads only
        // translateY and the height.
        if (!this.locked) {
            val scaledImageHeight = imageHeight * scale
            val viewHeight = this.viewHeight.toFloat()
            shouldMoveVertically = if (y < 0f) {
                translateY + y + scaledImageHeight > 0.75f * viewHeight
            } else {
                translateY + y < 0.25f * viewHeight
            }
        }

        if (shouldMoveVertically) {
            matrix.matrix.postTranslate(0f, y)
            matrix.refresh()
        }

        if (shouldMoveHorizontally || shouldMoveVertically) {
            updateView()
        }
    }

    fun readMatrixValues(matrixHolder: MatrixHolder) {
        val floatArray = matrixHolder.values
        // Translation is stored at indexes 12 and 13, scale at index 0
        translateX = floatArray[12]
        translateY = floatArray[13]
        scale = floatArray[0]
    }

    /**
     * Refreshes the cached fields first so the listener sees current values. It then applies the
     * same matrix to the bound transform, to the image view and, only when visible, to the effect
     * view, which is invalidated so it redraws.
     */
    open fun updateView() {
        readMatrixValues(matrix)
        listener?.onChanged()

        view.setTransform(matrix)
        val imageViews = view.getImageView()
        val transform = matrix.matrix

        imageViews?.imageMatrix = transform
        view.getEffectView()?.takeIf { it.visibility == View.VISIBLE }?.let {
            view.getEffectView()?.transformMatrix = transform
            view.getEffectView()?.invalidate()
        }
    }

    interface ZoomCallback {
        fun onStart()
        fun onEnd()
    }

    /**
     * Runs when the animation gesture finishes: it disables drag and pinch so later touches stop
     * moving the image, and sets dirty only when a callback is attached.
     */
    private inner class ZoomUpdateListener : AnimationGesture.Listener {
        override fun onAnimationFinished(x: Float, y: Float) {
            dragGesture?.enabled = false
            flingGesture?.let { it.enabled = false }
            callback?.let { zoomCallback ->
                zoomCallback.onEnd()
                dirty = true
            }
        }
    }

    /**
     * Turns drag positions into deltas for pan. A lastPoint of (0, 0) means there is no previous
     * point, so the first move after onDragEnd, or one reported exactly at (0, 0), only records
     * the position.
     */
    private inner class DragListener : DragGesture.Listener {
        private val lastPoint = PointF()

        override fun onDragMove(x: Float, y: Float): Boolean {
            if (!lastPoint.equals(0f, 0f)) {
                val moveX = x - lastPoint.x
                val moveY = y - lastPoint.y
                pan(moveX, moveY)
            }
            lastPoint.set(x, y)
            listener?.onChanged()
            return true
        }

        override fun onDragEnd(x: Float, y: Float) {
            lastPoint.set(0f, 0f)
        }

        override fun onDragBegin(x: Float, y: Float): Boolean {
            lastPoint.set(x, y)
            return true
        }
    }

    /**
     * Each scale event pans by the change in the two-finger midpoint, then scales about the new
     * midpoint by the ratio of finger distances. The previous points come from onScaleBegin and,
     * after that, from the prior event.
     */
    private inner class PinchListener : ActionListener.Callback {
        private val v1 = PointF()
        private val v2 = PointF()
        private val center = PointF()
        private val prevV1 = PointF()
        private val prevV2 = PointF()
        private val prevCenter = PointF()

        override fun onScale(p1x: Float, p1y: Float, p2x: Float, p2y: Float): Boolean {
            v1.set(p1x, p1y)
            v2.set(p2x, p2y)
            PointUtils.midpoint(v1, v2, center)
            PointUtils.midpoint(prevV1, prevV2, prevCenter)

            val newDist = Geom.distance(v1, v2)
            val oldDist = Geom.distance(prevV1, prevV2)

            // The old distance is floored at 1, so fingers that start together cannot cause a
            // division by zero; fingers moving from 100 to 150 apart give a factor of 1.5.
            val scaleFactor = newDist / Math.max(1.0f, oldDist)

            val dx = center.x - prevCenter.x
            val dy = center.y - prevCenter.y

            pan(dx, dy)

            val centerX = center.x
            val centerY = center.y

            var shouldScale = false
            // Growth is allowed only while the result stays under 10, and shrinking only while it
            // stays above 0.2. At scale 9, a factor of 1.2 gives 10.8 and is refused.
            if (!locked) {
                val newScale = scaleFactor * scale
                shouldScale = if (scaleFactor > 1.0f) {
                    newScale < 10.0f
                } else {
                    newScale > 0.2f
                }
            }

            if (shouldScale) {
                matrix.matrix.postScale(scaleFactor, scaleFactor, centerX, centerY)
                matrix.refresh()
                updateView()
            }

            prevV1.set(v1)
            prevV2.set(v2)
            listener?.onChanged()

            return true
        }

        override fun onScaleBegin(p1x: Float, p1y: Float, p2x: Float, p2y: Float): Boolean {
            prevV1.set(p1x, p1y)
            prevV2.set(p2x, p2y)
            return true
        }

        /**
         * Only a pinch that ends below the fit scale stored in savedScale snaps back to fit; an
         * enlarged image stays as it was left.
         */
        override fun onScaleEnd() {
            if (scale < savedScale) {
                animateToFit()
            }
        }
    }
}
