/*
 * Merges any number of MutableLiveData sources into one MediatorLiveData by adding each as a
 * source.
 */
package garteto.util4

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import garteto.beautify6.MediatorSourceCallback

object LiveDataMerger {

    @JvmStatic
    fun mergeSources(vararg sources: MutableLiveData<*>): MediatorLiveData<Any> {
        val result: MediatorLiveData<Any> = MediatorLiveData()
        sources.forEach {
            // Each source gets its own callback and wrapper instance.
            val callback = MediatorSourceCallback(result, 1)
            result.addSource(it, ObserverWrapper(callback))
        }
        return result
    }

}
