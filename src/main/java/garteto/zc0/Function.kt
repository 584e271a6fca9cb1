package garteto.zc0

/**
 * Any Kotlin function value, whatever its arity; adapters hand it out as their delegate.
 */
typealias Function<R> = kotlin.Function<R>

/**
 * The same function type under its short name.
 */
typealias f<R> = kotlin.Function<R>
