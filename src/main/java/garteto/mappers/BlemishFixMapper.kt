/*
 * Converts a PresetConfig into a BlemishFix by passing its name, auto threshold, threshold and
 * blur factor positionally, in that order.
 */
package garteto.mappers

import com.beautify.studio.impl.blemishFix.presentation.BlemishFix
import garteto.geometry.PresetConfig

class BlemishFixMapper : Mapper<PresetConfig, BlemishFix> {
    override fun map(source: PresetConfig): BlemishFix {
        source.run {
            return BlemishFix(name, autoThreshold, threshold, blurFactor)
        }
    }
}
