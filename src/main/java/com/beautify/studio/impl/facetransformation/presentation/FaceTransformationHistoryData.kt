package com.beautify.studio.impl.facetransformation.presentation

/** A face transformation's history: its steps, one state a face, and the step it is at. */
class FaceTransformationHistoryData {
    var historyStates: MutableList<FaceTransformationHistoryState> = ArrayList()
    var currentIndex = 0
}
