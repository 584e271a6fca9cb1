package com.picsart.studio.editor.video.navigationCordinator

import androidx.fragment.app.Fragment

/** The adjust tool's navigation: done closes the tool's screen. */
open class VideoAdjustToolNavCoordinator {
    fun done(fragment: Fragment) {
        if (fragment.isAdded) {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
}
