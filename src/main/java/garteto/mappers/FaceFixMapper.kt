/*
 * Builds a FaceFix from a RetryConfig: the settings' shadow, antialias and label, then ceiling,
 * delay, step and limit.
 */
package garteto.mappers

import com.beautify.studio.impl.faceFix.presentation.FaceFix
import garteto.geometry.RetryConfig

class FaceFixMapper : Mapper<RetryConfig, FaceFix> {
    override fun map(source: RetryConfig) = source.run {
        FaceFix(settings.shadow, settings.antialias, settings.label, ceiling, delay, step, limit)
    }
}
