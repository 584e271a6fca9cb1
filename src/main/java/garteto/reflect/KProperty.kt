package garteto.reflect

/**
 * Kotlin's property reference type under the name that the observed-property classes import.
 */
typealias KProperty<V> = kotlin.reflect.KProperty<V>
