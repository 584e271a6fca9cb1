package garteto.provider

/** Provides a value that a definition is made with. */
fun interface ContextProvider<T> {
    fun get(): T
}
