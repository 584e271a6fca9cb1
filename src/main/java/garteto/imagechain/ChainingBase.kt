package garteto.imagechain

import com.beautify.studio.impl.makeup.core.chaining.MakeupChainItem
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8

/** The state of a makeup chain: its items, in order, and the image that they are applied to. */
abstract class ChainingBase : ChainHolder {
    abstract fun setImage(image: RXVirtualImageARGB8?)

    abstract fun getChainItems(): MutableList<MakeupChainItem>

    abstract fun getImage(): RXVirtualImageARGB8?

    override fun items(): List<MakeupChainItem> = getChainItems()
}
