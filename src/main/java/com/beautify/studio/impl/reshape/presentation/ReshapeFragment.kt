package com.beautify.studio.impl.reshape.presentation

import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment
import garteto.targets.EditorTarget

/** The reshape tool's screen. */
class ReshapeFragment : BeautifyBaseFragment(), EditorTarget {
    private val viewModel = ReshapeViewModel()

    fun provideViewModel(): ReshapeViewModel = viewModel

    companion object {
        /** The tool's id among the editor's tools; reading it sets the class up. */
        const val staticInit = 0
    }
}
