package garteto.beautify2

import garteto.adapters.FunctionDelegateHolder
import garteto.core.Callback2
import garteto.functions.FunctionDelegate
import garteto.state.Observer

class ObserverAdapter<T>(
    val delegate: Callback2<T?>,
) : Observer<T>, FunctionDelegateHolder {
    override fun getFunctionDelegate(): FunctionDelegate<*> = delegate as FunctionDelegate<*>
    /**
     * Equality and hash follow the wrapped delegate, so two adapters over one delegate compare
     * equal. The delegate must also be a FunctionDelegate, or these throw ClassCastException.
     */
    override fun equals(other: Any?): Boolean =
        (other as? Observer<*>)?.let { (it as? FunctionDelegateHolder)?.functionDelegate } == functionDelegate
    override fun hashCode(): Int = functionDelegate.hashCode()
    override fun onChanged(value: T) { delegate(value) }
}
