package com.picsart.chooser.template.discover.ratios

import androidx.fragment.app.Fragment

/** The template chooser's aspect ratios; its view model holds the ratios to show. */
open class RatiosFragment : Fragment() {
    lateinit var viewModel: RatiosViewModel

    fun ratiosViewModel(): RatiosViewModel = viewModel
}

/** The aspect ratios that the chooser shows, by their names ("1:1", "4:5" ...). */
class RatiosViewModel(val ratioSource: List<String>)
