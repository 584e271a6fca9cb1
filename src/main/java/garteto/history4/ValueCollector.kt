package garteto.history4

/** A history step whose value is read back ([collect]) and written again ([restore], true when it took it). */
interface ValueCollector {
    suspend fun collect(): Any?

    suspend fun restore(value: Any?): Any?
}
