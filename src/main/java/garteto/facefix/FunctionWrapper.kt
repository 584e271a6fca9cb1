package garteto.facefix

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

// A wrapper class for functions, implementing the Observer interface and FunctionAdapter.
class FunctionWrapper(val delegate: Function1<Any?, Any?>) : Observer<Any?>, FunctionAdapter {

    // Property functionDelegate overridden from FunctionAdapter.
    override fun getFunctionDelegate(): Function<*> = delegate as Function<*>

    // Override the equals method to compare functionDelegates.
    override fun equals(other: Any?): Boolean {
        // Check if the other object is an Observer and a FunctionAdapter.
        if (other !is Observer<*> || other !is FunctionAdapter) return false

        // Compare the functionDelegates of both objects.
        return functionDelegate == other.functionDelegate
    }

    // Override the hashCode method to use the hashCode of functionDelegate.
    override fun hashCode(): Int {
        // This matches equals, so two wrappers of one delegate hash alike. The getter cast throws
        // if the delegate is not a kotlin.Function.
        return functionDelegate.hashCode()
    }

    // Override the onChanged method from Observer interface.
    override fun onChanged(t: Any?) {
        // Invoke the delegate with the changed value.
        delegate.invoke(t)
    }

}
