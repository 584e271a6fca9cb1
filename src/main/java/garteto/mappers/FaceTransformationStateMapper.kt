/*
 * Turns a SectionBatch into a history state whose values map each entry's label to its value.
 */
package garteto.mappers

import com.beautify.studio.impl.facetransformation.presentation.FaceTransformationHistoryState
import garteto.geometry.SectionBatch

class FaceTransformationStateMapper : Mapper<SectionBatch, FaceTransformationHistoryState> {
    override fun map(source: SectionBatch): FaceTransformationHistoryState {
        val stateMap = HashMap<String, Int>()
        source.entries.forEach {
            // Entries lacking a label or a value are dropped, and a repeated label keeps the last
            // value, so (a,1),(a,3) gives a=3.
            if (it.label != null && it.value != null)
                stateMap[it.label!!] = it.value!!
        }
        return FaceTransformationHistoryState().apply {
            values = stateMap
        }
    }
}
