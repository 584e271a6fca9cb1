package garteto.animation

/**
 * Observer that forwards each value to a function and compares equal to any
 * other function adapter wrapping the same function
 *
 * @param callback The function invoked with each observed value
 */
class CallbackFunctionWrapper<T>(val callback: (T) -> Unit) :
    garteto.a2.p<T>,
    kotlin.jvm.internal.FunctionAdapter {

    // The wrapped function, used for equality and hashing
    override fun getFunctionDelegate(): kotlin.Function<*> =
        callback as kotlin.Function<*>
    
    // Equality check based on the callback's function delegate
    override fun equals(other: Any?): Boolean {
        // Two wrappers around the same function compare equal, matching hashCode, which also uses
        // only the delegate.
        return (other is garteto.a2.p<*> && other is kotlin.jvm.internal.FunctionAdapter) &&
            functionDelegate == other.functionDelegate
    }
    
    // Hash code based on the callback's hash code
    override fun hashCode(): Int = functionDelegate.hashCode()
    
    // Forwards the observed value to the callback
    override fun i1(value: T) {
        callback(value)
    }
}
