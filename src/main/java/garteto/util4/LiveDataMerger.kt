package garteto.util4

import androidx.lifecycle.MutableLiveData

import garteto.a2.n
import garteto.beautify6.MediatorSourceCallback

object LiveDataMerger {

    /**
     * Every source is added to one result with its own callback. With no sources, the result has
     * nothing added.
     */
    @JvmStatic
    fun mergeSources(vararg sources: MutableLiveData<*>): n<Any> {
        val result: n<Any> = n()
        sources.forEach {
            val callback = MediatorSourceCallback(result, 1)
            result.m(it, ObserverWrapper(callback))
        }
        return result
    }

}
