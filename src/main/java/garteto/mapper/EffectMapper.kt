package garteto.mapper

import garteto.H6.MaskSettings
import garteto.geometry.RenderOptions

/**
 * Turns a saved step's mask settings into the render options of its brush: the mask as the label,
 * its types as the tags, and its four flags (autocut, brush, inverted, shape used) in order.
 */
class EffectMapper {
    fun toRenderOptions(mask: MaskSettings?): RenderOptions {
        if (mask == null) {
            return RenderOptions()
        }
        return RenderOptions(
            antialias = mask.autocutUsed ?: false,
            label = mask.mask,
            tags = mask.maskType ?: listOf(),
            enabled = mask.brushUsed ?: false,
            visible = mask.inverted ?: false,
            locked = mask.shapeUsed ?: false
        )
    }
}
