/*
 * Handles selection of a face transformation entry by submitting a landmark update to the view
 * model's engine, running the premium check and redrawing the overlay.
 */
package garteto.events

import com.beautify.studio.impl.common.presentation.lifecycle.PremiumToolHandlerComponent
import com.beautify.studio.impl.facetransformation.presentation.FaceTransformationFragment
import garteto.imagefx.FaceLandmarkUpdate
import garteto.model.Entry

class FaceTransformItemHandler(val fragment: FaceTransformationFragment,) : Function3<Int, Entry, Boolean, Unit> {

    override fun invoke(index: Int, entry: Entry, isApplied: Boolean) {
        // Nothing happens when isApplied is false.
        if (isApplied) {
            fragment.viewModel.apply {
                val engine = landmarksEngine
                // The update carries the engine, the entry's source and the selected index.
                engine.submit(FaceLandmarkUpdate(engine, entry.source, index))
            }
            PremiumToolHandlerComponent.handlePremiumItem(fragment.premiumToolHandler, entry)
            fragment.overlayRenderer?.invalidate()
        }
    }
}
