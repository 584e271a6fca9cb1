package com.beautify.studio.impl.common.presentation

import androidx.fragment.app.Fragment

/** The base of the beautify tools' screens: [sharedViewModel] is the editor's state that the tools share, null until the editor hands it over. */
open class BeautifyBaseFragment : Fragment() {
    var sharedViewModel: BeautifySharedViewModel? = null

    fun sharedViewModel(): BeautifySharedViewModel? = sharedViewModel
}
