package com.homebutton.tton.easytouci

import android.app.Activity
import android.graphics.PointF
import android.os.Bundle
import android.view.MotionEvent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.beautify.studio.impl.common.DrawType
import com.beautify.studio.impl.common.OverlayDrawerView
import com.beautify.studio.impl.common.drawers.DrawerType
import com.beautify.studio.impl.common.entity.MatrixData
import garteto.beautify3.DrawerModeController
import garteto.fadelayer.FadeLayerController
import garteto.layerdraw.BitmapLayerDrawer
import garteto.layerdraw.BitmapLayerState

/**
 * A tool's fade layer on the beautify canvas: the user opens a photo and its edited version,
 * fades the edit with a slider, and holds a finger on the canvas to see the original photo until
 * the finger is lifted.
 */
class HoldCompareActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val photo = EditText(this).apply { hint = "Photo path" }
        val edited = EditText(this).apply { hint = "Edited photo path" }
        val shown = TextView(this).apply { text = "No photo open" }
        val canvas = OverlayDrawerView(this)
        val fade = FadeLayerController(null)
        val show = {
            val layer = fade.drawers[DrawerType.FADE]?.descriptor as BitmapLayerState?
            shown.text = if (canvas.drawType == DrawType.ORIGINAL) "Showing the original" else "Showing the edit, faded to ${layer?.alpha}%"
            canvas.invalidate()
        }
        val modes = DrawerModeController(canvas)
        canvas.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> modes.onOriginalDrawSelected(PointF(event.x, event.y))
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> modes.onDrawersDrawSelected()
            }
            show()
            true
        }
        val fader = SeekBar(this).apply {
            max = 100
            progress = 100
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar, value: Int, fromUser: Boolean) {
                    fade.setFadeAlpha(value)
                    show()
                }

                override fun onStartTrackingTouch(bar: SeekBar) {}

                override fun onStopTrackingTouch(bar: SeekBar) {}
            })
        }
        val open = Button(this).apply {
            text = "Open"
            setOnClickListener {
                val original = decodePhoto(photo.text.toString())
                val effect = decodePhoto(edited.text.toString())
                if (original == null || effect == null) {
                    shown.text = "Cannot open both photos"
                } else {
                    canvas.sourceImage = original
                    fade.updateFade(BitmapLayerState(original, effect, MatrixData(), fader.progress))
                    canvas.drawers.clear()
                    fade.drawers.values.forEach { canvas.drawers.add(BitmapLayerDrawer(it.descriptor as BitmapLayerState)) }
                    canvas.drawType = DrawType.DRAWERS
                    show()
                }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(photo)
            addView(edited)
            addView(open)
            addView(fader)
            addView(shown)
            addView(canvas, LinearLayout.LayoutParams(100, 100))
        })
    }
}
