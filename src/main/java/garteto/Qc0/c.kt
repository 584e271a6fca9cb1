package garteto.Qc0

/**
 * Kotlin's observable property delegate under the short names that the observed-property classes use.
 */
typealias c<V> = kotlin.properties.ObservableProperty<V>

typealias ObservableProperty<V> = kotlin.properties.ObservableProperty<V>
