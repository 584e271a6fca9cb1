package garteto.beautify3

import androidx.lifecycle.Observer

/**
 * Wraps an observer of a SingleEventLiveData. Kind 0 (the one the files use) hands each value set on
 * the live data to the observer once: only while the live data's pending flag is up, which it clears.
 */
class ObserverWrapper<T>(
    val kind: Int,
    val liveData: SingleEventLiveData<T>,
    val observer: Observer<in T>
) : Observer<T> {

    override fun onChanged(value: T) {
        if (liveData.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
