/*
 * Builds a Wrinkle from a MaskConfig's feather, enabled flag, name and inverted flag, with a fixed
 * 8 second.
 */
package garteto.mappers

import com.beautify.studio.impl.wrinkle.Wrinkle
import garteto.geometry.MaskConfig

class WrinkleMapper : Mapper<MaskConfig, Wrinkle> {
    override fun map(source: MaskConfig) = source.run {
        Wrinkle(feather, 8, enabled, maskName, inverted)
    }
}
