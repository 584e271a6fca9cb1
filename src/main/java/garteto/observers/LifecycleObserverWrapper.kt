package garteto.observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Runs [onStop] each time the observed lifecycle stops. */
class LifecycleObserverWrapper(private val onStop: () -> Unit) : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        onStop()
    }
}
