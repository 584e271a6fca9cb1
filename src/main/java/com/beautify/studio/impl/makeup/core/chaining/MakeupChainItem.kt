package com.beautify.studio.impl.makeup.core.chaining

/** One item of a makeup look's effect chain. */
sealed class MakeupChainItem {

    /** An item that applies one of the look's effects. */
    class Entry : MakeupChainItem()
}
