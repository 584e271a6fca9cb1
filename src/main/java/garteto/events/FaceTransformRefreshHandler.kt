/*
 * Handles two events, chosen by mode. Mode 0 records a history step built from the current face
 * points. Any other mode passes the bitmap to the shared view model. In both cases, an argument of
 * the wrong type throws at the cast.
 */
package garteto.events

import android.graphics.Bitmap
import com.beautify.studio.impl.facetransformation.presentation.FaceTransformationFragment
import garteto.history.FaceTransformHistoryAction
import garteto.model.Entry

class FaceTransformRefreshHandler(val fragment: FaceTransformationFragment, val mode: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?) : Any?{
        when (mode) {
            0 -> {
                first as Int
                second as Entry
                fragment.viewModel.apply {
                    // The history data is built from the current face points and is used both for
                    // the action and for the history entry.
                    val historyData = createHistoryData(facePoints)
                    addHistory(
                        FaceTransformHistoryAction(historyData),
                        historyData
                    )
                }
            }
            else -> {
                val bitmap = first as Bitmap
                second as Boolean
                // If sharedViewModel is null, nothing happens.
                fragment.sharedViewModel?.updateBitmap(bitmap, true)
            }
        }
        return Unit
    }
}
