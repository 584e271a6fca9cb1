/*
 * Converts one FaceSpot into a LensItem, turning each missing number into 0, a missing pairId into
 * an empty string and a missing autoDetected into false.
 */
package garteto.mapper

import com.beautify.studio.impl.redEye.presentation.LensItem
import garteto.H6.FaceSpot
import garteto.mappers.Mapper

class LensItemMapper : Mapper<FaceSpot, LensItem> {
    override fun map(from: FaceSpot) = from.run {
        // hue is the only value passed through without a fallback. Coordinates and radius are cut
        // to Int with toInt.
        LensItem(
            positionX = position?.x?.toInt() ?: 0,
            positionY = position?.y?.toInt() ?: 0,
            size = radius?.toInt() ?: 0,
            intensity = resourceId ?: 0,
            color = pairId ?: "",
            samplingPower = opacity ?: 0,
            exposurePower = saturation ?: 0,
            brightnessPower = hue,
            autoMode = autoDetected ?: false
        )
    }
}
