package garteto.lambdas

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function so it can be registered as an observer
class ObserverAdapter(val function: Function1<Any?, Any?>) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function as Function<*>

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Equality and hash both go by the wrapped function, so two wrappers around one function
     * compare equal.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
