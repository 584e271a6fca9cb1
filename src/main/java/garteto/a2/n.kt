package garteto.a2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Live data that follows other live data: each added source hands its values to its observer.
 */
open class n<T> : MediatorLiveData<T>() {
    /** Adds the source; each value it takes is given to the observer. */
    @Suppress("UNCHECKED_CAST")
    fun m(source: LiveData<*>, observer: Observer<*>) {
        addSource(source as LiveData<Any?>) { value -> (observer as Observer<Any?>).onChanged(value) }
    }
}
