package com.beautify.studio.impl.facetransformation.presentation

import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment
import garteto.history.FaceTransformHistoryAction

/** The face transformation tool's screen. */
class FaceTransformationFragment : BeautifyBaseFragment() {
    val viewModel = FaceTransformationViewModel()

    /** Applies the face's points as they are now: they become a step of the history. */
    fun applyTransformation() {
        val data = viewModel.createHistoryData(viewModel.facePoints)
        viewModel.addHistory(FaceTransformHistoryAction(data), data)
    }

    companion object {
        /** The tool's id among the editor's tools. */
        const val TOOL_ID = 0
    }
}
