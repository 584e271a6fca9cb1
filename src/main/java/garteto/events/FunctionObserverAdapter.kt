package garteto.events

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(val listener: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        listener as Function<*>

    override fun onChanged(value: Any?) {
        listener(value)
    }

    /**
     * Equality and hash follow the wrapped delegate, so two adapters around one listener count as
     * the same observer. The listener must be a kotlin.Function.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
