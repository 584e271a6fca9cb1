package garteto.imagechain

import com.beautify.studio.impl.makeup.core.chaining.MakeupChainItem

/** Holds a makeup look's effect chain. */
interface ChainHolder {
    fun items(): List<MakeupChainItem>
}
