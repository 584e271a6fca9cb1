/*
 * Builds a TeethWhiten from a SmoothingConfig, copying the settings' fields plus radius, threshold
 * and opacity.
 */
package garteto.mappers

import com.beautify.studio.impl.teethWhiten.presentation.TeethWhiten
import garteto.geometry.SmoothingConfig

class TeethWhitenMapper : Mapper<SmoothingConfig, TeethWhiten> {
    override fun map(source: SmoothingConfig) = source.run {
        // Strength is inverted against 100, so a strength of 30 is passed as 70.
        TeethWhiten(settings.shadow, settings.antialias, settings.label, radius, threshold, opacity, 100 - strength)
    }
}
