package garteto.lambdas

import garteto.a2.p
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function so it can be registered as an observer
class ObserverAdapter(val function: Function1<Any?, Any?>) : p<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function as Function<*>

    override fun i1(t: Any?) {
        function.invoke(t)
    }

    /**
     * Equality and hash both go by the wrapped function, so two wrappers around one function
     * compare equal.
     */
    override fun equals(other: Any?) = other is p<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
