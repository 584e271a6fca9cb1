package garteto.Uc0

/**
 * Kotlin's property reference type under the short names that the observed-property classes use.
 */
typealias k<V> = kotlin.reflect.KProperty<V>

typealias KProperty<V> = kotlin.reflect.KProperty<V>
