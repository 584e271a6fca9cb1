package com.picsart.chooser.template.custom.presenter

import androidx.fragment.app.Fragment

/** The user's own templates, in a grid of the view model's [CustomTemplatesViewModel.spanCount] columns. */
open class CustomTemplatesFragment : Fragment() {
    lateinit var viewModel: CustomTemplatesViewModel
}

/** The custom templates screen's state: its grid's column count. */
class CustomTemplatesViewModel(val spanCount: Int)
