package garteto.util4

import garteto.Nc0.k
import garteto.a2.p
import garteto.beautify6.MediatorSourceCallback
import garteto.zc0.f

/**
 * Wraps a MediatorSourceCallback so it can be registered as an observer.
 */
class ObserverWrapper(val callback: MediatorSourceCallback) : p<Any>, k {

    override fun getFunctionDelegate(): f<*> = callback

    /**
     * Equality and hash depend only on the callback. Two wrappers around the same callback count
     * as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other is p<*> && other is k) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun i1(value: Any?) {
        callback(value)
    }
}
