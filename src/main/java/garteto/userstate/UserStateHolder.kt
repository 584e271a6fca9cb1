package garteto.userstate

import androidx.lifecycle.MutableLiveData

/** The signed-in user's changes, as they are posted. */
object UserStateHolder {
    @JvmField
    val updates = MutableLiveData<Any?>()
}
