package garteto.splitservice

import garteto.splitinstall.SessionState

/** Keeps the latest state of a split install session. */
class ViewModelStore {
    var state: SessionState? = null
        private set

    fun update(state: SessionState) {
        this.state = state
    }
}
