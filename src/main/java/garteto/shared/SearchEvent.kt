package garteto.shared

/** An event of the search screens. */
sealed class SearchEvent {
    /**
     * The search state changed: whether it is loading, its query and its error. A bit set in
     * [defaults] (bit 1 the query, bit 2 the error) leaves that value unset.
     */
    class StateUpdate(val isLoading: Boolean, query: String?, error: Throwable?, defaults: Int) : SearchEvent() {
        val query: String? = if (defaults and 2 != 0) null else query
        val error: Throwable? = if (defaults and 4 != 0) null else error
    }
}
