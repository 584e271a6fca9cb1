package garteto.lifecycle

/**
 * The live-data observer (androidx's Observer) under the name that the event adapters import.
 */
typealias ChangeObserver<T> = androidx.lifecycle.Observer<T>
