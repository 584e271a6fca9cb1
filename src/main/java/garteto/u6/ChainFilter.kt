package garteto.u6

import com.beautify.studio.impl.makeup.core.chaining.MakeupChainItem
import garteto.imagechain.ChainHolder

class ChainFilter {

    companion object {
        /**
         * Filters items from a ChainHolder, returning only those that are instances of MakeupChainItem.Entry.
         *
         * @param holder The ChainHolder to filter items from.
         * @return A list containing only the items of type MakeupChainItem.Entry.
         */
        @JvmStatic
        fun filterChainItems(holder: ChainHolder): ArrayList<MakeupChainItem.Entry> {
            // Items that are not MakeupChainItem.Entry are dropped and order is kept; an empty
            // holder gives a new empty list.
            return holder.items()
                .filterIsInstanceTo<MakeupChainItem.Entry, ArrayList<MakeupChainItem.Entry>>(ArrayList())
        }
    }
}
