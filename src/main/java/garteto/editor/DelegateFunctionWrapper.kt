package garteto.editor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class DelegateFunctionWrapper(val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    /**
     * Equal only to another Observer that also holds a delegate, and only when the two delegates are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        } else {
            return false
        }
    }

    override fun getFunctionDelegate(): Function<*> = this.function as Function<*>

    /**
     * Uses the same delegate as equals, so equal wrappers hash alike.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(t: Any?) {
        this.function(t)
    }
}
