package garteto.sorted

/** Entries kept in ascending key order: the first [size] slots of [items] hold them. */
class SortedEntries(@JvmField val items: Array<Any?>, @JvmField val size: Int)
