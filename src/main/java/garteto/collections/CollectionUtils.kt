package garteto.collections

/**
 * List helpers of the app code: read-only lists of given items, the last index of a list and a compacted copy.
 */
object CollectionUtils {
    /** A read-only list of the items, in order. */
    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = kotlin.collections.listOf(*items)

    /** A read-only list of the array's items, in order. */
    @JvmStatic
    fun <T> of(items: Array<out T>): List<T> = kotlin.collections.listOf(*items)

    /** A one-item list. */
    @JvmStatic
    fun <T> toList(item: T): List<T> = kotlin.collections.listOf(item)

    /** The index of the last item, -1 for an empty list. */
    @JvmStatic
    fun lastIndex(list: List<*>): Int = list.size - 1

    /** A read-only copy of the list: empty, a one-item list or all its items. */
    @JvmStatic
    fun <T> compact(list: List<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> kotlin.collections.listOf(list[0])
        else -> list.toList()
    }
}
