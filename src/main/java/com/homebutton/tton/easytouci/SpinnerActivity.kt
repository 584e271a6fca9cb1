package com.homebutton.tton.easytouci

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import garteto.spinner.SpinnerDrawable
import io.sentry.util.c

/** The design system's spinner: Start sets it turning, Stop halts it; the line below says which. */
class SpinnerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val spinner = SpinnerDrawable()
        val shown = TextView(this)
        fun show() { shown.text = if (spinner.isRunning) "Spinner turning" else "Spinner stopped" }
        val view = ImageView(this).apply {
            setImageDrawable(spinner)
            minimumWidth = c.y(48.0f)
            minimumHeight = c.y(48.0f)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(view)
            addView(Button(this@SpinnerActivity).apply { text = "Start"; setOnClickListener { spinner.start(); show() } })
            addView(Button(this@SpinnerActivity).apply { text = "Stop"; setOnClickListener { spinner.stop(); show() } })
            addView(shown)
        })
        show()
    }
}
