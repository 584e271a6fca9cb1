package garteto.snapkit

/** Supplies a value each time it is asked. */
fun interface Supplier {
    fun get(): Any?
}
