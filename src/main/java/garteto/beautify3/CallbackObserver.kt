/*
 * Adapts a Kotlin function into a LiveData Observer: onChanged passes each value to the function,
 * and equality and hashing use the wrapped function, so two wrappers around the same function
 * count as one observer.
 */
package garteto.beautify3

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver<T>(val callback: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        // Throws ClassCastException when the callback is not a kotlin.Function.
        return callback as Function<*>
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }

        // Any other Observer that also implements FunctionAdapter is equal when the two delegates
        // are equal, even if its wrapper class differs.
        return getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: T) {
        callback(t)
    }
}
