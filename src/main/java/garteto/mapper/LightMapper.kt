package garteto.mapper

import garteto.H6.NullablePoint
import garteto.geometry.PointValue

/**
 * Turns a saved position into a point; a missing position or coordinate is 0.
 */
class LightMapper {
    fun toPointValue(point: NullablePoint?): PointValue = PointValue(point?.x ?: 0f, point?.y ?: 0f)
}
