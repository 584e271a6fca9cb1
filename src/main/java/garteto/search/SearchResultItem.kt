package garteto.search

/** An item of the search results: what it shows, its title and its id. */
open class SearchResultItem(@JvmField val item: Any?, @JvmField val title: String?, @JvmField val itemId: String?)
