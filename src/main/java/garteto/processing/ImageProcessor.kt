package garteto.processing

/** Runs one step of an image graph over a pair of values. */
object ImageProcessor {

    /** [block]'s result for [first] and [second]; null while either is missing. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <R> process(first: Any?, second: Any?, block: (Nothing, Nothing) -> R?): R? =
        if (first != null && second != null) (block as (Any, Any) -> R?)(first, second) else null
}
