package garteto.state

/**
 * androidx's LifecycleOwner under the name that this package's users import.
 */
typealias LifecycleOwner = androidx.lifecycle.LifecycleOwner
