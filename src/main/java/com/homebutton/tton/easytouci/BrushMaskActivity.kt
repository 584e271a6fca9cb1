package com.homebutton.tton.easytouci

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Bundle
import android.view.MotionEvent
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.beautify.studio.impl.common.DrawType
import com.beautify.studio.impl.common.entity.MatrixData
import garteto.layerdraw.BitmapLayerDrawer
import garteto.layerdraw.BitmapLayerState
import garteto.layerdraw.BrushStroke
import garteto.layerdraw.BrushStrokeState
import garteto.layerdraw.LayerSource
import garteto.layerdraw.MaskLayerDrawer
import garteto.layerdraw.StrokeListener

/**
 * A tool's brush mask and fade layer: the user opens a photo and its edited version, paints with a
 * finger where the edit shows (or erases it back to the photo), and fades the edit with a slider.
 * The brush stroke layer paints the mask, the mask layer composes the edit where painted, and the
 * fade layer lays that over the photo at the fade's alpha.
 */
class BrushMaskActivity : Activity() {

    private var source: LayerSource? = null
    private var fade = 100
    private var erasing = false
    private var brush: BrushStrokeState? = null
    private var stroke: BrushStroke? = null
    private var lastX = 0f
    private var lastY = 0f
    private lateinit var result: ImageView
    private lateinit var shown: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val photo = EditText(this).apply { hint = "Photo path" }
        val edited = EditText(this).apply { hint = "Edited photo path" }
        shown = TextView(this).apply { text = "No photo open" }
        result = ImageView(this).apply { scaleType = ImageView.ScaleType.MATRIX }
        result.setOnTouchListener { _, event ->
            val layer = stroke ?: return@setOnTouchListener false
            val point = PointF(event.x, event.y)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> layer.onDown(point)
                MotionEvent.ACTION_MOVE -> layer.onMove(PointF(lastX, lastY), point, 0f, 0f, 1f)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> layer.onUp(point)
            }
            lastX = event.x
            lastY = event.y
            true
        }
        val open = Button(this).apply {
            text = "Open"
            setOnClickListener {
                val base = decodePhoto(photo.text.toString())
                val overlay = decodePhoto(edited.text.toString())
                if (base == null || overlay == null) {
                    shown.text = "Cannot open both photos"
                } else {
                    val mask = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
                    source = LayerSource(base, MatrixData()).apply {
                        this.overlay = overlay
                        this.mask = mask
                    }
                    val state = BrushStrokeState(mask, MatrixData(), DrawType.BRUSH, 0.5f, 10f, 30f, 1f, 1f, 1f, false, true, false)
                    brush = state
                    stroke = BrushStroke(state, object : StrokeListener {
                        override fun onBitmapChanged(bitmap: Bitmap, isPreview: Boolean) = render()

                        override fun onDrawTypeChanged(type: DrawType) {}
                    })
                    setErasing(erasing)
                    render()
                }
            }
        }
        val paint = Button(this).apply { text = "Paint"; setOnClickListener { setErasing(false) } }
        val erase = Button(this).apply { text = "Erase"; setOnClickListener { setErasing(true) } }
        val fader = SeekBar(this).apply {
            max = 100
            progress = fade
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar, value: Int, fromUser: Boolean) {
                    fade = value
                    render()
                }

                override fun onStartTrackingTouch(bar: SeekBar) {}

                override fun onStopTrackingTouch(bar: SeekBar) {}
            })
        }
        setErasing(false)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(photo)
            addView(edited)
            addView(open)
            addView(LinearLayout(this@BrushMaskActivity).apply {
                addView(paint)
                addView(erase)
            })
            addView(fader)
            addView(shown)
            addView(result)
        })
    }

    private fun setErasing(erase: Boolean) {
        erasing = erase
        brush?.drawType = if (erase) DrawType.ORIGINAL else DrawType.BRUSH
    }

    private fun render() {
        val layer = source ?: return
        val masked = Bitmap.createBitmap(layer.base.width, layer.base.height, Bitmap.Config.ARGB_8888)
        MaskLayerDrawer(layer).prepare(Canvas(masked))
        val faded = Bitmap.createBitmap(masked.width, masked.height, Bitmap.Config.ARGB_8888)
        BitmapLayerDrawer(BitmapLayerState(layer.base, masked, MatrixData(), fade)).draw(Canvas(faded))
        result.setImageBitmap(faded)
        shown.text = (if (erasing) "Erasing" else "Painting") + ", fade $fade%"
    }
}
