package com.picsart.user.model

/**
 * The signed-in user: their display name, whether their profile change is pending, and whether their email is
 * verified.
 */
class ViewerUser(userId: Long = 0, emailAddress: String = "", private val displayName: String = "") : User(userId, emailAddress) {
    private var pending = false
    private val verifiedState = VerifiedState()

    fun displayName(): String = displayName

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    fun verifiedState(): VerifiedState = verifiedState

    /** Whether the user's email is verified. */
    class VerifiedState {
        var verified = false
            private set

        fun update(verified: Boolean) {
            this.verified = verified
        }
    }
}
