/*
 * Adapts a one-argument function to a LiveData Observer, passing each onChanged value to it.
 * Equality and hash code follow the wrapped function, so two wrappers of one function compare
 * equal.
 */
package garteto.functions

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionWrapper(val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun equals(o: Any?): Boolean = (o is Observer<*> && o is FunctionAdapter) && functionDelegate == (o as FunctionAdapter).functionDelegate

    /**
     * Throws ClassCastException unless the wrapped function is a kotlin.Function.
     */
    override fun getFunctionDelegate(): Function<*> = this.function as Function<*>

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(t: Any?) {
        function(t)
    }
}
