/*
 * Builds a RelightFaceData from a ViewInset's horizontal padding, vertical padding and origin, and
 * relightMapper applies it to each track.
 */
package garteto.mappers

import com.beautify.studio.impl.relight.RelightFaceData
import garteto.geometry.ViewInset

class RelightFaceMapper : Mapper<ViewInset, RelightFaceData> {
    override fun map(source: ViewInset) = RelightFaceData(source.horizontalPadding, source.verticalPadding, source.origin)
}
