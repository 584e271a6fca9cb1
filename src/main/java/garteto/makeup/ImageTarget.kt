package garteto.makeup

import com.picsart.editor.domain.entity.online.OnlineItem
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8

import garteto.settings.PlainConfig

/**
 * Processing target holding the image to work on.
 *
 * @param array Working image
 */
sealed class ImageTarget(
    open var array: RXVirtualImageARGB8
) {
    /**
     * Raw image, no config.
     *
     * @param array Working image
     */
    class PlainImageTarget(
        override var array: RXVirtualImageARGB8
    ) : ImageTarget(array)

    /**
     * Image with a list of effects.
     *
     * @param array Working image
     */
    class EffectStackTarget(
        override var array: RXVirtualImageARGB8,
        val effects: List<EffectRequest> // can be single or multiple effects
    ) : ImageTarget(array)

    /**
     * Image with online items and an optional item index.
     *
     * @param array Working image
     */
    class ItemImageTarget(
        override var array: RXVirtualImageARGB8,
        val items: List<OnlineItem>,
        val index: Int?
    ) : ImageTarget(array)

    /**
     * Image with a config.
     *
     * @param array Working image
     */
    class ConfiguredImageTarget(
        override var array: RXVirtualImageARGB8,
        val config: PlainConfig
    ) : ImageTarget(array)
}
