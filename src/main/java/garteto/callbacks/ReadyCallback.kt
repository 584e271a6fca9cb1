package garteto.callbacks

/**
 * Told, in place of the waiting steps, when a connection's service binder dies.
 */
interface ReadyCallback {
    fun onBinderDied()
}
