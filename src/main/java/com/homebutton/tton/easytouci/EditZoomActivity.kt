package com.homebutton.tton.easytouci

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.picsart.picore.x.RXGLSession
import com.picsart.picore.x.RXImageView
import garteto.imageview.RXImageViewHolder
import garteto.zoom.ZoomController
import garteto.zoom.ZoomListener
import java.util.Locale

/**
 * An edit on the editor's canvas: the user opens a photo, its edited version and the brush mask
 * painted for it. The canvas is the GPU image view that the RX holder puts in its container, with
 * the editable effect overlay over it, which shows the edit where the mask is painted and the photo
 * elsewhere; the zoom controller fits it, pans it with one finger and pinch-zooms it with two,
 * going back to the fit when zoomed out below it.
 */
class EditZoomActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val photo = EditText(this).apply { hint = "Photo path" }
        val edited = EditText(this).apply { hint = "Edited photo path" }
        val mask = EditText(this).apply { hint = "Mask path" }
        val shown = TextView(this).apply { text = "No photo open" }
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        val holder = RXImageViewHolder()
        val zoom = ZoomController(holder)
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
                    holder.getEffectView()?.apply {
                        originalImage = original
                        effectImage = effect
                        brushMaskBitmap = brushMask
                    }
                    holder.setDistorted(false)
                    zoom.initialize(container.width, container.height, original.width, original.height, null)
                }
            }
        }
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(photo)
            addView(edited)
            addView(mask)
            addView(open)
            addView(shown)
            addView(container, LinearLayout.LayoutParams(300, 300))
        }
        setContentView(root)
        holder.attachTo(container.id, root)
        holder.bind(RXGLSession(), RXImageView.ContentMode.TopLeft, null)
    }
}
