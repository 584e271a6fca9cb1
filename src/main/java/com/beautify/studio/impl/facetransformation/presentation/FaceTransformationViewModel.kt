package com.beautify.studio.impl.facetransformation.presentation

import android.graphics.PointF
import androidx.lifecycle.MutableLiveData
import garteto.history.FaceTransformHistoryAction

/** The face transformation's state: the face's points as the user moved them, and the steps of its history. */
class FaceTransformationViewModel {
    val facePoints = mutableListOf<PointF>()
    val history = mutableListOf<Pair<FaceTransformHistoryAction, List<PointF>>>()

    /** The screen's two toggles, as last set. */
    val firstToggleState = MutableLiveData<Boolean>()
    val secondToggleState = MutableLiveData<Boolean>()

    /** A copy of [points], as a history step keeps them. */
    fun createHistoryData(points: List<PointF>): List<PointF> = points.map { PointF(it.x, it.y) }

    fun addHistory(action: FaceTransformHistoryAction, data: List<PointF>) {
        history += action to data
    }
}
