package garteto.userstate

import androidx.lifecycle.s

/** The signed-in user's changes, as they are posted. */
object UserStateHolder {
    @JvmField
    val updates = s<Any?>()
}
