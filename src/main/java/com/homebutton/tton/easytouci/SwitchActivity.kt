package com.homebutton.tton.easytouci

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import garteto.switcher.DarkModeSwitch

/** The design system's switch: tapping it turns it on or off; its colours follow the theme, light or dark, picked below. */
class SwitchActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val shown = TextView(this)
        val switch = DarkModeSwitch(this, null).apply { text = "Switch" }
        fun show() {
            val track = switch.trackTintList!!.getColorForState(switch.drawableState, 0)
            val thumb = switch.thumbTintList!!.getColorForState(switch.drawableState, 0)
            shown.text = "%s, %s theme: track #%06X, thumb #%06X".format(if (switch.isChecked) "On" else "Off",
                if (switch.isDarkModeEnabled) "dark" else "light", track and 0xFFFFFF, thumb and 0xFFFFFF)
        }
        switch.setOnCheckedChangeListener { _, _ -> show() }
        val theme = Button(this).apply {
            text = "Light or dark theme"
            setOnClickListener { switch.setDarkMode(!switch.isDarkModeEnabled); show() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(switch)
            addView(theme)
            addView(shown)
        })
        show()
    }
}
