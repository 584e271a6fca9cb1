package garteto.resource

/** Told how a request for a resource ended: with the resource's path, or with an error. */
interface ResourceReleaser {
    fun onSuccess(path: String)

    fun showError()
}
