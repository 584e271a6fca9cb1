/*
 * Adapts a MediatorSourceCallback into a LiveData Observer, forwarding each changed value to it
 * and exposing it as the function delegate used for equality.
 */
package garteto.util4

import androidx.lifecycle.Observer
import garteto.beautify6.MediatorSourceCallback
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(val callback: MediatorSourceCallback) : Observer<Any>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Two wrappers are equal when their delegates are equal, so hashCode also uses the delegate.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        callback(value)
    }
}
