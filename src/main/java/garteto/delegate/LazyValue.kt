package garteto.delegate

/**
 * A value computed on first use: Kotlin's Lazy.
 */
typealias LazyValue<T> = kotlin.Lazy<T>
