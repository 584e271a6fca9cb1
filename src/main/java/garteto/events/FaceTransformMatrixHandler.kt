/*
 * Handles one of two events, chosen by mode. Mode 0 receives a Matrix: it stores it as the
 * fragment's matrix, pushes it to the renderer, copies its values into the view model and redraws.
 * Any other mode receives a view type string: it recomputes face landmarks and signals a refresh
 * when the type changes, then shows that type.
 */
package garteto.events

import android.graphics.Matrix
import androidx.lifecycle.MutableLiveData
import com.beautify.studio.impl.facetransformation.presentation.FaceTransformationFragment
import garteto.imagefx.FaceLandmarksEngine
import garteto.matrix.extractMatrixValues

class FaceTransformMatrixHandler(val fragment: FaceTransformationFragment, val mode: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val matrix = value as Matrix
                // The value is copied into currentMatrix, so the renderer gets the fragment-owned
                // instance.
                fragment.currentMatrix.set(matrix)
                fragment.overlayRenderer?.run { updateMatrix(fragment.currentMatrix) }
                fragment.viewModel.apply {
                    extractMatrixValues(matrix, transformValues)
                }
                fragment.overlayHolder?.overlayDrawerView?.invalidate()
            }
            else -> {
                val viewType = value as String
                fragment.viewModel.apply {
                    // Choosing the type that is already selected skips recomputing the landmarks.
                    if (viewType != selectedType) {
                        selectedType = viewType
                        val currentFaces = faces
                        // When no faces are known, nothing is recomputed and no refresh is posted,
                        // but the type is still shown.
                        if (currentFaces != null) {
                            FaceLandmarksEngine.updateFaces(landmarksEngine, currentFaceIndex(), currentFaces, facePoints)
                            (refreshEvent as MutableLiveData<Unit>).postValue(Unit)
                        }
                    }
                }
                fragment.showViewType(viewType)
            }

        }
        // Unit is returned for either mode.
        return Unit
    }
}
