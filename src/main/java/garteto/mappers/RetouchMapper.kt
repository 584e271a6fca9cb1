/*
 * Builds a RetouchEffect from a BorderConfig: the border's shadow, antialias and label, followed
 * by the corner radius.
 */
package garteto.mappers

import com.beautify.studio.impl.glow.presentation.RetouchEffect
import garteto.geometry.BorderConfig

class RetouchMapper : Mapper<BorderConfig, RetouchEffect> {
    override fun map(source: BorderConfig) = source.run {
        RetouchEffect(border.shadow, border.antialias, border.label, cornerRadius)
    }
}
