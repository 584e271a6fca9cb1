/*
 * Builds a HairColor from a SessionConfig: the client's shadow, antialias and label first, then
 * retries, pageSize, maxDepth, queueSize, workers and token.
 */
package garteto.mappers

import com.beautify.studio.impl.hairColor.presentor.HairColor
import garteto.geometry.SessionConfig

class HairColorMapper : Mapper<SessionConfig, HairColor> {
    override fun map(source: SessionConfig) = source.run {
        HairColor(client.shadow, client.antialias, client.label, retries, pageSize, maxDepth, queueSize, workers, token)
    }
}
