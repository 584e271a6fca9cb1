package com.beautify.studio.impl.facetransformation.presentation

import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment

/** The face transformation tool's screen. */
class FaceTransformationFragment : BeautifyBaseFragment() {
    val viewModel = FaceTransformationViewModel()

    companion object {
        /** The tool's id among the editor's tools. */
        const val TOOL_ID = 0
    }
}
