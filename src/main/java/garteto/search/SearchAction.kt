package garteto.search

/** What the search results screen is asked to do. */
sealed class SearchAction {
    /** Opens an item of the results, with its title and id; [fromResults] marks one opened from the results list. */
    class OpenItem(
        @JvmField val item: Any?,
        @JvmField val fromResults: Boolean,
        @JvmField val title: String?,
        @JvmField val itemId: String? = null,
    ) : SearchAction()
}
