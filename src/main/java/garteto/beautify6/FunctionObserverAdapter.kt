/*
 * Adapts a one-argument Kotlin lambda to StateObserver by passing each onChanged value straight to
 * it. Equality and hashCode follow the wrapped function through FunctionAdapter.
 */
package garteto.beautify6

import kotlin.jvm.functions.Function1

import kotlin.jvm.internal.FunctionAdapter
import garteto.state.StateObserver

class FunctionObserverAdapter(val function: Function1<Any?, Unit>) :
    StateObserver, FunctionAdapter {

    /**
     * Any StateObserver that is also a FunctionAdapter with an equal delegate counts as equal,
     * even if it is a different class.
     */
    override fun equals(other: Any?): Boolean {
        return other is StateObserver
                && other is FunctionAdapter
                && functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> {
        // The cast throws if the function is not a kotlin.Function.
        return function as Function<*>
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
