package garteto.loading

/** The editor's loading indicator that a tool shows while its result is on the way. */
interface LoadingIndicator {
    fun hide()
}
