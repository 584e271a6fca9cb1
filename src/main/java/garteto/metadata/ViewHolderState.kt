package garteto.metadata

import garteto.splitinstall.SessionState
import garteto.splitservice.ViewModelStore

/** Where a split install's session states go: the store that keeps the latest, and the listener told of each. */
class ViewHolderState(@JvmField val viewModelStore: ViewModelStore, @JvmField val listener: Listener) {
    fun interface Listener {
        fun update(state: SessionState)
    }
}
