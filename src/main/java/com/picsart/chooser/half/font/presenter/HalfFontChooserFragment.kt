package com.picsart.chooser.half.font.presenter

import androidx.fragment.app.Fragment

/** The font chooser in the lower half of the screen. */
open class HalfFontChooserFragment : Fragment() {
    /** The close button: the chooser leaves the screen. */
    fun onCloseClicked() {
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
