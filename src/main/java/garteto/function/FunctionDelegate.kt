package garteto.function

/** The function that an adapter wraps: Kotlin's Function type. */
typealias FunctionDelegate<R> = kotlin.Function<R>
