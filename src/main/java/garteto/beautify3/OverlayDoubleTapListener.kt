/*
 * Handles double taps on an overlay drawer view by toggling zoom. When the view is zoomed past its
 * reference scale, it fits the image back to the view. Otherwise it maps the tap into bitmap
 * coordinates and animates to a region centred there. The single-tap callbacks return false,
 * leaving those events unconsumed.
 */
package garteto.beautify3

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import com.beautify.studio.impl.common.OverlayDrawerView
import garteto.callbacks.CallbackFunction
import unnamed.ActionFunction

class OverlayDoubleTapListener(val drawerView: OverlayDrawerView) : GestureDetector.OnDoubleTapListener {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        val view = this.drawerView
        val projection = OverlayDrawerView.drawerState(view).transform.projection
        if (projection != null) {
            val currentScale = projection.currentProjection.scale
            // The reference scale comes from the scale matrix when one exists, else from the
            // previous projection; with current 1.2 and reference 1.0 the difference 0.2 exceeds
            // 0.09, so a double tap zooms out.
            val referenceProjection = projection.scaleMatrix?.scale ?: projection.previousProjection.scale
            // Already zoomed in: zoom back out to fit the view
            if (currentScale - referenceProjection > 0.09f) {
                view.zoomStateChangeOperation?.invoke(false)
                view.fitToView(view.width, view.height, true)
                return true
            }
        }
        val zoomMatrix = MatrixUtils.fromMatrix(OverlayDrawerView.drawerState(view).displayMatrix)
        val bitmap = OverlayDrawerView.drawerState(view).bitmap ?: return false
        // Inverts the display transform to get bitmap coordinates; a tap outside the bitmap bounds
        // returns false without changing the zoom state.
        val translationInPercent = (e.x - zoomMatrix.translateX) / zoomMatrix.scale
        val translationInPercent2 = (e.y - zoomMatrix.translateY) / zoomMatrix.scale
        if (translationInPercent < 0.0f || translationInPercent2 < 0.0f || translationInPercent > bitmap.width || translationInPercent2 > bitmap.height) {
            return false
        }
        view.zoomStateChangeOperation?.invoke(true)
        // Example: a bitmap of 1000x800 at scale 0.5 with translation (20, 40), tapped at (270,
        // 240), maps to (500, 400) and gives a 125x100 box, which truncates to Rect(437, 350, 562,
        // 450).
        val zoomWidth = bitmap.width * zoomMatrix.scale / 4.0f
        val zoomHeight = bitmap.height * zoomMatrix.scale / 4.0f
        val left = translationInPercent - zoomWidth / 2
        val top = translationInPercent2 - zoomHeight / 2
        val viewRectToZoom = Rect(left.toInt(), top.toInt(), (zoomWidth + left).toInt(), (zoomHeight + top).toInt())
        val sourceImageParams = ZoomRegion(viewRectToZoom, bitmap.width, bitmap.height, 100.0f, 0.0f)
        OverlayDrawerView.animateToRegion(view, sourceImageParams, ActionFunction(view, 24), CallbackFunction(view, 3), 300L, 4.0f, 10)
        return true
    }
}
