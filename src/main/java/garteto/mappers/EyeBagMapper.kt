/*
 * Builds an EyeBag from a MaskConfig's name, enabled flag, feather and inverted flag, inserting
 * the constants 0 and 8.
 */
package garteto.mappers

import com.beautify.studio.impl.eyeBag.presentation.EyeBag
import garteto.geometry.MaskConfig

class EyeBagMapper : Mapper<MaskConfig, EyeBag> {
    override fun map(source: MaskConfig) = source.run {
        EyeBag(maskName, enabled, feather, 0, inverted, 8)
    }
}
