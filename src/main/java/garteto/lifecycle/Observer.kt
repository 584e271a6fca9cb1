package garteto.lifecycle

/**
 * The live-data observer (androidx's Observer) under the name that this package's users import.
 */
typealias Observer<T> = androidx.lifecycle.Observer<T>
