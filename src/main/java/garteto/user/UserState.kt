package garteto.user

/**
 * What the tools know of the user and their downloads; the crop tool's provider holds it as its settings.
 */
interface UserState {
    /**
     * The user's current standing, read again on every call.
     */
    fun state(): Status

    /**
     * Whether the user's downloads are ready, and whether they are already cached on the device.
     */
    class Status(val ready: Boolean, val cached: Boolean)
}
