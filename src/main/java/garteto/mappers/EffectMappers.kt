/*
 * Holds one instance of each effect mapper so callers share them instead of building their own.
 * Most fields are plain mapper classes, but two are inline objects that compose other fields at
 * call time. relightMapper runs every playlist track through relightFaceMapper, and
 * faceTransformationHistoryMapper runs every batch item through faceTransformationStateMapper.
 * Both read those fields only when map is called.
 */
package garteto.mappers

import com.beautify.studio.impl.facetransformation.presentation.FaceTransformationHistoryData
import com.beautify.studio.impl.facetransformation.presentation.FaceTransformationHistoryState
import com.beautify.studio.impl.relight.RelightData
import garteto.geometry.ItemBatch
import garteto.geometry.Playlist

class EffectMappers {

    val autoMapper = AutoMapper()
    val hairColorMapper = HairColorMapper()
    val modelMapper = ModelMapper()

    // relight
    val relightFaceMapper = RelightFaceMapper()
    val relightMapper: Mapper<Playlist, RelightData> =
        object : Mapper<Playlist, RelightData> {
            // Tracks are mapped in list order through the shared relightFaceMapper, and the 2 and
            // 0 after the list are the same for every playlist.
            override fun map(source: Playlist) = RelightData(Mapper.ListMapper.mapAll(relightFaceMapper, source.tracks), 2, 0)
        }

    val healMapper = HealMapper()
    val skinToneMapper = SkinToneMapper()
    val detailMapper = DetailMapper()
    val makeupMapper = MakeupMapper()
    val faceFixMapper = FaceFixMapper()
    val teethWhitenMapper = TeethWhitenMapper()
    val faceTransformationStateMapper = FaceTransformationStateMapper()
    val faceTransformationHistoryMapper = object : Mapper<ItemBatch, FaceTransformationHistoryData> {
        override fun map(source: ItemBatch): FaceTransformationHistoryData {
            val historyList = mutableListOf<FaceTransformationHistoryState>()
            // Each item becomes one history state in item order, so historyStates[i] comes from
            // items[i].
            source.items.forEach {
                val state = faceTransformationStateMapper.map(it)
                historyList.add(state)
            }
            return FaceTransformationHistoryData().apply {
                historyStates = historyList
                // The cursor always starts at the first state, so an empty batch yields index 0
                // over an empty list.
                currentIndex = 0
            }
        }
    }

    val blemishFixMapper = BlemishFixMapper()
    val smoothMapper = SmoothMapper()
    val eyeBagMapper = EyeBagMapper()
    val wrinkleMapper = WrinkleMapper()
    val nestedMapper = NestedMapper()
    val retouchMapper = RetouchMapper()
}
