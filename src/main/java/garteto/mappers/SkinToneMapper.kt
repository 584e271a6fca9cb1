/*
 * Builds a SkinTone by interleaving fields: style shadow, then min value, step width and height,
 * max value, then style antialias, style label and the slider's label.
 */
package garteto.mappers

import com.beautify.studio.impl.skinTone.presentation.SkinTone
import garteto.geometry.SliderConfig

class SkinToneMapper : Mapper<SliderConfig, SkinTone> {
    override fun map(source: SliderConfig) = source.run {
        SkinTone(style.shadow, minValue, stepWidth, stepHeight, maxValue, style.antialias, style.label, label)
    }
}
