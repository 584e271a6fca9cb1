package garteto.x4

import garteto.a2.p
import kotlin.jvm.internal.FunctionAdapter

/**
 * Forwards every i1 value to function. Two wrappers of the same function are equal.
 */
internal class FunctionWrapper(
        val function: Function1<Any?, Any?>
) : p<Any?>, FunctionAdapter {

    // Equal to any other adapter that wraps the same function.
    override fun equals(other: Any?): Boolean =
            other is p<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    /**
     * Uses the same delegate as equals, so equal wrappers hash alike.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun i1(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function
}
