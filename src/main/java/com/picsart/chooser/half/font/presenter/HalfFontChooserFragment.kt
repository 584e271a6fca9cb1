package com.picsart.chooser.half.font.presenter

import androidx.fragment.app.Fragment
import garteto.ui.FragmentUtils

/** The font chooser in the lower half of the screen. */
open class HalfFontChooserFragment : Fragment() {
    /** The close button: the chooser leaves the screen. */
    fun onCloseClicked() {
        FragmentUtils.dismiss(this)
    }
}
