/*
 * Handles each ImageSource produced for the face transformation screen. NoneSource starts the
 * shared loading state, and PlaceholderSource finishes it. PreviewSource attaches the overlay,
 * then publishes and observes the selected face rectangle. When recording is on, it also resizes
 * history.states to one entry per face, applies that history through the view model, pushes a
 * history action, refreshes the views and logs analytics. The fragment binding, overlay and shared
 * view model are all reached through nullable accessors, so any step whose target is null is
 * skipped.
 */
package garteto.events

import androidx.lifecycle.MutableLiveData
import com.beautify.studio.impl.common.DrawType
import com.beautify.studio.impl.facetransformation.presentation.FaceTransformationFragment
import com.beautify.studio.impl.facetransformation.presentation.FaceTransformationHistoryData
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.beautify3.ImageSource
import garteto.callbacks.ActionCallback
import garteto.beautifyanalytics.AnalyticsEventParams
import garteto.beautifyanalytics.ImageSize
import garteto.beautifyanalytics.ItemRecord
import garteto.history.FaceTransformHistoryAction
import garteto.imagefx.FaceLandmarksEngine
import garteto.timing.elapsedSeconds

class FaceTransformHandler(
    val fragment: FaceTransformationFragment,
    val recordHistory: Boolean,
    val history: FaceTransformationHistoryData,
    val faces: List<*>,
) : (ImageSource) -> Unit {

    override fun invoke(imageSource: ImageSource) {
        when (imageSource) {
            is ImageSource.NoneSource -> {
                fragment.sharedViewModel()?.loadingState?.start()
            }

            is ImageSource.PreviewSource -> {
                // Switches drawing to drawer mode and attaches the overlay drawer before the face
                // rectangle is published.
                fragment.binding?.drawingView?.setDrawType(DrawType.DRAWERS)
                fragment.overlayView?.attach(fragment.overlayDrawer)
                val bitmap = imageSource.bitmap
                fragment.binding?.let { holder ->
                    val viewModel = fragment.viewModel()
                    val selectedObjToFaceRectDataPair =
                        viewModel.selectedFaceRect

                    // Null when no faces were detected; no rectangle is then pushed, but the
                    // observer below is still registered.
                    val face = viewModel.detectedFaces?.get(viewModel.selectedFaceIndex())

                    face?.rect?.let {
                        selectedObjToFaceRectDataPair.update(
                            Pair(viewModel.selectedFaceIndex(), it))
                    }
                    // Bound to viewLifecycleOwner, so the observer is removed when the fragment
                    // view is destroyed; the callback captures the preview bitmap and the binding.
                    selectedObjToFaceRectDataPair.observe(
                        fragment.viewLifecycleOwner,
                        FunctionObserverAdapter(ActionCallback(12, bitmap, holder) as (Any?) -> Unit)
                    )
                }

                // Runs only when recording is on, history already has states and faces were found;
                // loading is finished below either way.
                if (recordHistory && history.states.isNotEmpty() && faces.isNotEmpty()) {
                    // Pad or trim the history so that it holds one entry per face.
                    val faceSet = faces
                    val newHistoryTransforms = history.states
                    // Example: with 3 faces and 1 state, the loop appends 2 copies of the first
                    // state built from defaultParams in place; with 3 faces and 5 states, the else
                    // branch keeps the first 3.
                    if (faceSet.size > newHistoryTransforms.size) {
                        val viewModel = fragment.viewModel()
                        val lastFaceTransform =
                            viewModel.historyDataFor(viewModel.defaultParams).states[0]

                        val size = faceSet.size - newHistoryTransforms.size
                        for (i in 0 until size) {
                            newHistoryTransforms.add(lastFaceTransform)
                        }
                    } else {
                        // subList is a view over the old list, so it is copied into a new
                        // ArrayList before replacing history.states.
                        val subList = newHistoryTransforms.subList(0, faceSet.size)

                        val historyList = ArrayList(subList)
                        history.states = historyList

                    }
                    // applyHistory(history, false) is evaluated as the last reorder argument and
                    // called again afterwards; historyChanged is cast to MutableLiveData so
                    // setValue can notify its observers.
                    fragment.viewModel().apply {
                        detectedFaces?.let { faceList ->
                            FaceLandmarksEngine.reorderWithBitmap(
                                transformState,
                                selectedFaceIndex(),
                                faceList,
                                applyHistory(history, false)
                            )
                            (historyChanged as MutableLiveData<Unit>).setValue(Unit)
                        }
                        applyHistory(history, false)
                        // The action wraps the same history object that was just applied.
                        addHistoryAction(
                            FaceTransformHistoryAction(
                                history
                            ), history
                        )
                    }
                    // Refreshes the controls and redraws the overlay so they show the applied
                    // history.
                    fragment.binding?.controlsView?.refresh()
                    fragment.overlayView?.invalidate()
                }
                // Finishes loading on every preview, whether or not the history changed.
                fragment.sharedViewModel()?.loadingState?.finish()

                // Logs only when recording and when a shared view model exists, with elapsed
                // seconds since the view model startTime, the bitmap size and the face count.
                if (recordHistory) {
                    fragment.sharedViewModel()?.let { sharedViewModel ->
                        fragment.analyticsLogger()?.logEvent(
                            sharedViewModel.analyticsBaseParams(),
                            ItemRecord(
                                BeautifyTools.FACE.getToolName(),
                                fragment.viewModel().startTime.elapsedSeconds,
                            ),
                            ImageSize(
                                bitmap.width,
                                bitmap.height
                            ),
                            AnalyticsEventParams(
                                isCached = fragment.imageState()?.isCached,
                                isReady = fragment.imageState()?.isReady,
                                hasFaces = faces.isNotEmpty(),
                                faceCount = faces.size
                            ),
                            BeautifyTools.FACE,
                        )
                    }
                }
            }

            is ImageSource.PlaceholderSource -> {
                // A placeholder ends loading without touching the views or the history.
                fragment.sharedViewModel()?.loadingState?.finish()
            }

            else -> {}
        }

    }
}
