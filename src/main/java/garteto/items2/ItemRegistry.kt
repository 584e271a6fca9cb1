package garteto.items2

/**
 * Indexes a set of items by their key.
 *
 * @param items The items we want to index.
 */
class ItemRegistry(
    items: LinkedHashSet<Summary>,
    private val cleverTap: com.clevertap.android.sdk.a
) {
    /**
     * Shared by all registries and separate from the constructor parameter of the same name, which
     * indexedItems reads.
     */
    companion object {
        private val items = ArrayList<Summary?>()
    }

    // Items indexed by their key.
    private val indexedItems = items.associateBy { it.item }

    private val pendingItems = LinkedHashMap<String?, Summary?>()

}
