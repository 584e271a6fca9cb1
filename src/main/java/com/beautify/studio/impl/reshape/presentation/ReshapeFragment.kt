package com.beautify.studio.impl.reshape.presentation

import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment
import org.koin.core.component.KoinComponent

/** The reshape tool's screen. */
class ReshapeFragment : BeautifyBaseFragment(), KoinComponent {
    private val viewModel = ReshapeViewModel()

    fun provideViewModel(): ReshapeViewModel = viewModel

    companion object {
        /** The tool's id among the editor's tools; reading it sets the class up. */
        const val staticInit = 0
    }
}
