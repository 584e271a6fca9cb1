package com.beautify.studio.impl.faceFix.presentation

import android.widget.ImageView
import android.widget.TextView
import com.picsart.studio.view.SettingsSeekBar

/** The face fix tool's views: the photo, what the tool reports, and the sliders of its four levels. */
class FaceFixBinding(
    val photoView: ImageView,
    val statusView: TextView,
    val firstSlider: SettingsSeekBar,
    val secondSlider: SettingsSeekBar,
    val thirdSlider: SettingsSeekBar,
    val fourthSlider: SettingsSeekBar,
)
