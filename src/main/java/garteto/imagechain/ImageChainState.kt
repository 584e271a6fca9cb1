/*
 * Holds the makeup chain state that ChainingBase works with: a synchronized list of chain items
 * and the current image. Both are exposed as public fields and through the overrides, and clear
 * empties the list but leaves the image in place.
 */
package garteto.imagechain

import com.beautify.studio.impl.makeup.core.chaining.MakeupChainItem
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import java.util.Collections

class ImageChainState : ChainingBase() {

    /**
     * Each single call on this list is synchronized, but callers iterating it must synchronize on
     * the list themselves.
     */
    @JvmField
    val chainItems = Collections.synchronizedList(mutableListOf<MakeupChainItem>())
    @JvmField
    var image: RXVirtualImageARGB8? = null

    fun clear() {
        chainItems.clear()
    }

    override fun setImage(image: RXVirtualImageARGB8?) {
        this.image = image
    }

    override fun getChainItems(): MutableList<MakeupChainItem> {
        return chainItems
    }

    override fun getImage(): RXVirtualImageARGB8? {
        return image
    }
}
