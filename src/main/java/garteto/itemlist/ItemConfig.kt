package garteto.itemlist

/**
 * What an item list's factory hands each view holder that it makes, for the holder to read while it
 * binds its items.
 */
interface ItemConfig
