package com.homebutton.tton.easytouci

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import garteto.geometry2.RectKey
import garteto.layerdraw.CompareListener
import garteto.layerdraw.CompareSliderView
import garteto.layerdraw.CompareSource
import garteto.layerdraw.ImageLayer
import garteto.layerdraw.ImageSource
import garteto.transform.FitMatrixAnimator
import garteto.transform.ZoomParams
import java.util.Locale

/**
 * The compare slider: the user opens a photo and its edited version and drags the split line
 * between them; the photo shows left of the line, the edit right of it.
 */
class CompareActivity : Activity() {

    private var slider: CompareSliderView? = null
    private lateinit var shown: TextView
    private lateinit var canvas: CompareCanvas

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val photo = EditText(this).apply { hint = "Photo path" }
        val edited = EditText(this).apply { hint = "Edited photo path" }
        shown = TextView(this).apply { text = "No photos open" }
        canvas = CompareCanvas(this)
        val open = Button(this).apply {
            text = "Open"
            setOnClickListener {
                val before = decodePhoto(photo.text.toString())
                val after = decodePhoto(edited.text.toString())
                if (before == null || after == null) {
                    shown.text = "Cannot open both photos"
                } else {
                    // The photo is fitted to the canvas, centred, as the editor's canvas fits it.
                    val fit = FitMatrixAnimator(ZoomParams()) {}.apply { imageSize = RectKey(Rect(0, 0, canvas.width, canvas.height), before.width, before.height) }
                    val layer = ImageLayer(before, ImageSource.BitmapSource(after), canvas.width, canvas.height,
                        CompareSource.StringPair("Before", "After"), fit.computeFitData())
                    slider = CompareSliderView(layer, object : CompareListener {
                        override fun onSliderScrolled() {}

                        override fun onCanvasMoved() {}

                        override fun onSliderPositionChanged() = showSplit()
                    })
                    showSplit()
                }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(photo)
            addView(edited)
            addView(open)
            addView(shown)
            addView(canvas, LinearLayout.LayoutParams(100, 100))
        })
    }

    private fun showSplit() {
        val layer = slider?.state ?: return
        shown.text = String.format(Locale.US, "Split at %.0f%%", layer.opacity * 100)
        canvas.invalidate()
    }

    /** Draws the compare layer and hands it the finger: down, each step of the drag, up. */
    private inner class CompareCanvas(context: Context) : View(context) {
        private val initial = PointF()
        private var lastX = 0f

        override fun onDraw(canvas: Canvas) {
            slider?.draw(canvas)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            val layer = slider ?: return false
            val point = PointF(event.x, event.y)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    initial.set(point)
                    lastX = event.x
                    layer.onDown(point)
                }
                MotionEvent.ACTION_MOVE -> {
                    layer.onScroll(point, initial, event.x - initial.x, event.y - initial.y, event.x - lastX)
                    lastX = event.x
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> layer.onUp(point)
            }
            invalidate()
            return true
        }
    }
}
