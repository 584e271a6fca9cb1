package com.homebutton.tton.easytouci

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The screen of a photo editor tool: a photo path, Open, and the tool's own screen, which gets the photo opened. */
class PhotoToolActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val label = intent.getStringExtra(EXTRA_TOOL)!!
        // The tools register as the home screen's entries are built; a screen restored on its own builds them first.
        val (create, open) = tools[label] ?: HomeActivity.entries.let { tools.getValue(label) }
        val path = EditText(this).apply { hint = "Photo path" }
        val shown = TextView(this)
        val restored = supportFragmentManager.findFragmentByTag(TAG_TOOL)
        val tool = FrameLayout(this).apply { id = restored?.id ?: View.generateViewId() }
        val fragment = restored ?: create()
        val openButton = Button(this).apply {
            text = "Open"
            setOnClickListener {
                val bitmap = decodePhoto(path.text.toString())
                shown.text = if (bitmap == null) "Cannot open ${path.text}" else "Opened ${bitmap.width}x${bitmap.height}"
                if (bitmap != null) open(fragment, bitmap)
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(path)
            addView(openButton)
            addView(shown)
            addView(tool)
        })
        if (restored == null) supportFragmentManager.beginTransaction().add(tool.id, fragment, TAG_TOOL).commitNow()
    }

    companion object {
        private const val EXTRA_TOOL = "tool"
        private const val TAG_TOOL = "tool_fragment"
        private val tools = mutableMapOf<String, Pair<() -> Fragment, (Fragment, Bitmap) -> Unit>>()

        /** A home-screen entry that opens this screen with the tool [create] makes; [open] hands it the photo. */
        fun <T : Fragment> entry(label: String, create: () -> T, open: (T, Bitmap) -> Unit): Pair<String, (Activity) -> Unit> {
            @Suppress("UNCHECKED_CAST")
            tools[label] = create to (open as (Fragment, Bitmap) -> Unit)
            return label to { home -> home.startActivity(Intent(home, PhotoToolActivity::class.java).putExtra(EXTRA_TOOL, label)) }
        }
    }
}
