package garteto.identity

/**
 * Takes the signed-in user's id, for a service that files its events under that user.
 */
interface UserIdSink {
    fun setUserId(userId: String)
}
