package garteto.beautify2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<T>(
    val delegate: (T?) -> Unit,
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = delegate
    /**
     * Equality and hash follow the wrapped delegate, so two adapters over one delegate compare
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        (other as? Observer<*>)?.let { (it as? FunctionAdapter)?.functionDelegate } == functionDelegate
    override fun hashCode(): Int = functionDelegate.hashCode()
    override fun onChanged(value: T) { delegate(value) }
}
