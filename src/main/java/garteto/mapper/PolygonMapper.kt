package garteto.mapper

import android.graphics.PointF
import garteto.H6.LightSource
import garteto.geometry.ViewInset
import garteto.mappers.Mapper

/**
 * Turns a face's saved light into its relight settings: brightness (light), spread (size) and the
 * light's relative position, null while it has no coordinates.
 */
class PolygonMapper : Mapper<LightSource, ViewInset> {
    override fun map(source: LightSource): ViewInset {
        val x = source.relativeLightPosition.x
        val y = source.relativeLightPosition.y
        return ViewInset(source.light, source.size, if (x != null && y != null) PointF(x, y) else null)
    }
}
