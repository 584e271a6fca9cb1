package garteto.history4

/** How many steps a history keeps behind the current one. */
sealed class NavigationConfig {
    /** At most [limit] steps; the first one is always kept. */
    class Limited(val limit: Int) : NavigationConfig()
}
