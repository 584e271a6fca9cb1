package com.homebutton.tton.easytouci

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.picsart.picore.x.RXImageView
import com.picsart.picore.x.RXSession
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.checkerboard.CheckerConfig
import garteto.imageedit2.EditableImageView
import garteto.imageview.BindingsManager
import garteto.transform.MatrixHolder
import garteto.zoom.ZoomController
import garteto.zoom.ZoomListener
import java.util.Locale

/**
 * An edit on the editor's canvas: the user opens a photo, its edited version and the brush mask
 * painted for it; the editable image view shows the edit where the mask is painted and the photo
 * elsewhere, and the zoom controller fits it, pans it with one finger and pinch-zooms it with two,
 * going back to the fit when zoomed out below it.
 */
class EditZoomActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val photo = EditText(this).apply { hint = "Photo path" }
        val edited = EditText(this).apply { hint = "Edited photo path" }
        val mask = EditText(this).apply { hint = "Mask path" }
        val shown = TextView(this).apply { text = "No photo open" }
        val canvas = EditableImageView(this)
        // The canvas has no GPU image view: the editable view takes the touches and the transform.
        val zoom = ZoomController(object : BindingsManager {
            // The canvas is this screen's own view: there is no container to put it in, nor anything to let go of.
            override fun attachTo(id: Int, view: View) {}

            override fun clear() {}

            override fun getView() = canvas

            override fun setTransform(value: MatrixHolder) {}

            override fun getImageView(): ImageView? = null

            override fun getEffectView() = canvas

            // Nor is there a GPU view to bind, load, render or show effects on.
            override fun release() {}

            override fun getTransform(): Matrix? = null

            override fun stopEffects() {}

            override fun startEffects() {}

            override fun bind(session: RXSession, contentMode: RXImageView.ContentMode, checkerBoardData: CheckerConfig?) {}

            override fun setBitmap(bitmap: Bitmap) {}

            override fun setDistorted(isDistorted: Boolean?) {}

            override fun setOnReady(onReady: (() -> Unit)?) {}

            override fun loadImage(image: RXVirtualImageARGB8, callback: ((Int) -> Unit)?) {}
        })
        zoom.listener = ZoomListener {
            shown.text = String.format(Locale.US, "Scale %.2f, offset (%.0f, %.0f)", zoom.scale, zoom.translateX, zoom.translateY)
        }
        val open = Button(this).apply {
            text = "Open"
            setOnClickListener {
                val original = decodePhoto(photo.text.toString())
                val effect = decodePhoto(edited.text.toString())
                val brushMask = decodePhoto(mask.text.toString())
                if (original == null || effect == null || brushMask == null) {
                    shown.text = "Cannot open all three"
                } else {
                    canvas.originalImage = original
                    canvas.effectImage = effect
                    canvas.brushMaskBitmap = brushMask
                    zoom.initialize(canvas.width, canvas.height, original.width, original.height, null)
                }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(photo)
            addView(edited)
            addView(mask)
            addView(open)
            addView(shown)
            addView(canvas, LinearLayout.LayoutParams(300, 300))
        })
    }
}
