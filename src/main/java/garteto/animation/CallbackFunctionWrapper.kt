package garteto.animation

/**
 * Observer that forwards each value to a function and compares equal to any
 * other function adapter wrapping the same function
 *
 * @param callback The function invoked with each observed value
 */
class CallbackFunctionWrapper<T>(val callback: (T) -> Unit) :
    androidx.lifecycle.Observer<T>,
    kotlin.jvm.internal.FunctionAdapter {

    // The wrapped function, used for equality and hashing
    override fun getFunctionDelegate(): kotlin.Function<*> =
        callback as kotlin.Function<*>
    
    // Equality check based on the callback's function delegate
    override fun equals(other: Any?): Boolean {
        // Two wrappers around the same function compare equal, matching hashCode, which also uses
        // only the delegate.
        return (other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter) &&
            functionDelegate == other.functionDelegate
    }
    
    // Hash code based on the callback's hash code
    override fun hashCode(): Int = functionDelegate.hashCode()
    
    // Forwards the observed value to the callback
    override fun onChanged(value: T) {
        callback(value)
    }
}
