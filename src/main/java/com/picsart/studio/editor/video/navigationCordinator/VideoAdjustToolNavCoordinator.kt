package com.picsart.studio.editor.video.navigationCordinator

import androidx.fragment.app.Fragment
import garteto.ui.FragmentUtils

/** The adjust tool's navigation: done closes the tool's screen. */
open class VideoAdjustToolNavCoordinator {
    fun done(fragment: Fragment) {
        FragmentUtils.dismiss(fragment)
    }
}
