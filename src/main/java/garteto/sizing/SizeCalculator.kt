package garteto.sizing

/** Weighs a cache entry: [sizeOf] gives how much of the cache's room the entry takes. */
interface SizeCalculator {
    fun sizeOf(o: Any): Int
}
