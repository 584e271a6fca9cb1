package com.homebutton.tton.easytouci

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.beautify.studio.impl.smooth.presentation.SmoothManualFragment
import garteto.geometry2.ActionEnum
import java.io.File

/** The smooth tool: opens the photo at the path typed into the manual smooth tool. */
class SmoothActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = EditText(this).apply { hint = "Photo path" }
        val shown = TextView(this)
        val tool = FrameLayout(this).apply { id = View.generateViewId() }
        val fragment = SmoothManualFragment()
        val open = Button(this).apply {
            text = "Open"
            setOnClickListener {
                val bitmap = File(path.text.toString()).takeIf { it.isFile }?.inputStream()?.use { BitmapFactory.decodeStream(it) }
                shown.text = if (bitmap == null) "Cannot open ${path.text}" else "Opened ${bitmap.width}x${bitmap.height}"
                if (bitmap != null) {
                    fragment.viewModel.source = bitmap
                    fragment.viewModel.postEvent(ActionEnum.ViewEventRefresh)
                }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(path)
            addView(open)
            addView(shown)
            addView(tool)
        })
        supportFragmentManager.beginTransaction().add(tool.id, fragment).commitNow()
    }
}
