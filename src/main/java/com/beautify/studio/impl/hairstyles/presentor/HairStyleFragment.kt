package com.beautify.studio.impl.hairstyles.presentor

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The hair style tool's screen. */
class HairStyleFragment : Fragment() {
    /** The view model that the hair style screens of the activity share, or null while the screen has no activity. */
    fun sharedViewModel(): SharedViewModel? = activity?.let { ViewModelProvider(it)[SharedViewModel::class.java] }

    /** What the hair style screens share: how many styles have been applied. */
    class SharedViewModel : ViewModel() {
        var appliedChanges = 0

        fun hasAppliedChanges(): Boolean = appliedChanges > 0
    }
}
