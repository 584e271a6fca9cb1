package garteto.collections

/** The number of elements when this is a collection, [default] for any other iterable. */
fun <T> Iterable<T>.sizeOrDefault(default: Int): Int = if (this is Collection<*>) size else default
