package garteto.beautify2

import com.beautify.studio.impl.common.presentation.PresentationCallback
import garteto.adapters.FunctionDelegateHolder
import garteto.functions.FunctionDelegate
import garteto.state.Observer

class PresenterObserverAdapter<T>(
    val presenter: PresentationCallback,
) : Observer<T>, FunctionDelegateHolder {
    override fun getFunctionDelegate(): FunctionDelegate<*> = presenter as FunctionDelegate<*>
    /**
     * Equal to any observer whose FunctionDelegateHolder exposes the same presenter. The presenter
     * must also be a FunctionDelegate, or equals and hashCode throw ClassCastException.
     */
    override fun equals(other: Any?): Boolean =
        (other as? Observer<*>)?.let { (it as? FunctionDelegateHolder)?.functionDelegate } == functionDelegate
    override fun hashCode(): Int = functionDelegate.hashCode()
    override fun onChanged(value: T) { presenter(value) }
}
