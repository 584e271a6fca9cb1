package com.homebutton.tton.easytouci

import android.app.Activity
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import garteto.geometry2.RectKey
import garteto.queue.ActionQueue
import garteto.transform.ContextCache
import garteto.transform.FitMatrixAnimator
import garteto.transform.MatrixGestureListener
import garteto.transform.MatrixHolder
import garteto.transform.MatrixTouchRouter
import garteto.updates.TransformUpdateCallback
import java.util.Locale

/**
 * The photo editor's canvas: opens the photo at the path typed and fits it to the canvas; one
 * finger pans it, two fingers pinch-zoom it, a double tap fits it again. The canvas's scale and
 * offset are shown above it.
 */
class PhotoEditorActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = EditText(this).apply { hint = "Photo path" }
        val shown = TextView(this).apply { text = "No photo open" }
        val canvas = ImageView(this).apply { scaleType = ImageView.ScaleType.MATRIX }
        val router = MatrixTouchRouter(ContextCache(this), MatrixHolder())
        val show = { matrix: Matrix ->
            canvas.imageMatrix = matrix
            val values = FloatArray(9).also { matrix.getValues(it) }
            shown.text = String.format(Locale.US, "Scale %.2f, offset (%.0f, %.0f)", values[Matrix.MSCALE_X], values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y])
        }
        router.touchDelegate = MatrixGestureListener(router.matrix, ActionQueue(), TransformUpdateCallback(router.matrix, 4, router, show))
        router.fitAnimator = FitMatrixAnimator(router.zoom) { matrix ->
            router.matrix.set(matrix)
            show(router.matrix)
        }
        val doubleTap = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                router.fitAnimator?.animateTo(router.matrix, 300L)
                return true
            }
        })
        canvas.setOnTouchListener { _, event -> doubleTap.onTouchEvent(event) or router.onTouchEvent(event) }
        val open = Button(this).apply {
            text = "Open"
            setOnClickListener {
                val bitmap = decodePhoto(path.text.toString())
                if (bitmap == null) {
                    shown.text = "Cannot open ${path.text}"
                } else {
                    canvas.setImageBitmap(bitmap)
                    router.fitAnimator?.imageSize = RectKey(Rect(0, 0, canvas.width, canvas.height), bitmap.width, bitmap.height)
                    router.fitAnimator?.applyFit(router.matrix)
                }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(path)
            addView(open)
            addView(shown)
            addView(canvas, LinearLayout.LayoutParams(300, 300))
        })
    }
}
