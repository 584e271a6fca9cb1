package garteto.properties

/**
 * Kotlin's observable property delegate under the name that the observed-property classes import.
 */
typealias ObservableProperty<V> = kotlin.properties.ObservableProperty<V>
