package com.homebutton.tton.easytouci

import android.app.Activity
import android.graphics.Matrix
import android.os.Bundle
import android.view.GestureDetector
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.beautify.studio.impl.common.DrawType
import com.beautify.studio.impl.common.OverlayDrawerView
import garteto.beautify3.OverlayDoubleTapListener
import java.util.Locale

/**
 * The beautify canvas with a photo fitted to it: a double tap zooms into the part of the photo
 * tapped, and another double tap fits the whole photo again. The zoom state, scale and offset are
 * shown above it.
 */
class DoubleTapZoomActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = EditText(this).apply { hint = "Photo path" }
        val shown = TextView(this).apply { text = "No photo open" }
        var zoom = "Fitted"
        val canvas = object : OverlayDrawerView(this) {
            override fun invalidate() {
                super.invalidate()
                val values = FloatArray(9).also { transformationMatrix.getValues(it) }
                shown.text = String.format(Locale.US, "%s: scale %.2f, offset (%.0f, %.0f)", zoom, values[Matrix.MSCALE_X], values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y])
            }
        }
        canvas.zoomStateChangeOperation = { zoomedIn -> zoom = if (zoomedIn) "Zoomed in" else "Fitted" }
        val taps = GestureDetector(this, GestureDetector.SimpleOnGestureListener())
        taps.setOnDoubleTapListener(OverlayDoubleTapListener(canvas))
        canvas.setOnTouchListener { _, event -> taps.onTouchEvent(event) }
        val open = Button(this).apply {
            text = "Open"
            setOnClickListener {
                val bitmap = decodePhoto(path.text.toString())
                if (bitmap == null) {
                    shown.text = "Cannot open ${path.text}"
                } else {
                    canvas.sourceImage = bitmap
                    canvas.drawType = DrawType.ORIGINAL
                    canvas.zoomStateChangeOperation?.invoke(false)
                    canvas.fitToView(canvas.width, canvas.height, false)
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
