package garteto.xz

import android.graphics.Color
import com.picsart.media.primitives.gradient.GradientStop
import garteto.Az.PatternSpec

object Mappers {

    @JvmStatic
    val gradientStopMapper: GradientStopMapper = GradientStopMapper()

    /**
     * A setting's gradient stop to the media one: the colour parsed to ARGB, the position kept.
     */
    class GradientStopMapper {
        fun map(stop: PatternSpec.Stop): GradientStop = GradientStop(Color.parseColor(stop.color), stop.position)
    }
}
