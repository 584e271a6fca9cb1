package com.beautify.studio.impl.common.presentation

import android.widget.LinearLayout
import android.widget.TextView
import com.picsart.studio.view.SettingsSeekBar

/** Adds a tool's slider under its title, set to [value] (0..1) of [max], its value shown beside it. */
fun LinearLayout.addSlider(title: String, max: Int, value: Float): SettingsSeekBar = SettingsSeekBar(context).also { slider ->
    slider.max = max
    slider.progress = Math.round(value * max)
    slider.setValue(slider.progress.toString())
    addView(TextView(context).apply { text = title })
    addView(slider)
}
