package garteto.progresslistener

/**
 * Receives a progress value as an animation runs.
 */
fun interface FloatProgressListener {
    fun onProgress(progress: Float)
}
