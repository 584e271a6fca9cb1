package garteto.x4

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Forwards every onChanged value to function. Two wrappers of the same function are equal.
 */
internal class FunctionWrapper(
        val function: Function1<Any?, Any?>
) : Observer<Any?>, FunctionAdapter {

    // Equal to any other adapter that wraps the same function.
    override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    /**
     * Uses the same delegate as equals, so equal wrappers hash alike.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function
}
