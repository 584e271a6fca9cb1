package garteto.events

/** Told when an operation failed. */
interface Listener {
    fun onFailure()
}
