package garteto.lambdas

import garteto.Nc0.k
import garteto.a2.p
import garteto.zc0.f

// Wraps a function so it can be registered as an observer
class ObserverAdapter(val function: Function1<Any?, Any?>) : p<Any?>, k {

    override fun getFunctionDelegate(): f<*> = function as f<*>

    override fun i1(t: Any?) {
        function.invoke(t)
    }

    /**
     * Equality and hash both go by the wrapped function, so two wrappers around one function
     * compare equal.
     */
    override fun equals(other: Any?) = other is p<*> && other is k && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
