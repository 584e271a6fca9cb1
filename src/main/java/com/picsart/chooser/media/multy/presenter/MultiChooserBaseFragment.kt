package com.picsart.chooser.media.multy.presenter

import androidx.fragment.app.Fragment

/** The base of the choosers of several media; [chooserViewModel] is its chooser's state. */
open class MultiChooserBaseFragment : Fragment() {
    lateinit var viewModel: Any

    fun chooserViewModel(): Any = viewModel
}
