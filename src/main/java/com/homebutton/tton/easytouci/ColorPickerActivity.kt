package com.homebutton.tton.easytouci

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import garteto.colorpicker2.ColorPickerView
import picsart.colorpickerviews.hexinput.HexInputView

/**
 * The colour picker's swatch: the previous colour on its left, the current one on its right. A hex code typed
 * below becomes the current colour; tapping the left half goes back to the previous one.
 */
class ColorPickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val shown = TextView(this)
        val picker = ColorPickerView(this, null).apply { setDefaultColor(Color.RED) }
        picker.onPreviousColorClick = { picker.setCurrentColor(it); shown.text = "Back to the previous colour: #%06X".format(it and 0xFFFFFF) }
        picker.onCurrentColorClick = { shown.text = "Current colour: #%06X".format(it and 0xFFFFFF) }
        val hex = HexInputView(this).apply {
            editText.hint = "Hex digits"
            colorChangeCallback = { picker.setCurrentColor(it); shown.text = "New colour: #%06X".format(it and 0xFFFFFF) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(picker)
            addView(hex)
            addView(shown)
        })
    }
}
