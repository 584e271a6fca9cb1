package garteto.beautify2

import androidx.lifecycle.Observer
import com.beautify.studio.impl.common.presentation.PresentationCallback
import kotlin.jvm.internal.FunctionAdapter

class PresenterObserverAdapter<T>(
    val presenter: PresentationCallback,
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = presenter as Function<*>
    /**
     * Equal to any observer whose FunctionAdapter exposes the same presenter. The presenter
     * must also be a kotlin.Function, or equals and hashCode throw ClassCastException.
     */
    override fun equals(other: Any?): Boolean =
        (other as? Observer<*>)?.let { (it as? FunctionAdapter)?.functionDelegate } == functionDelegate
    override fun hashCode(): Int = functionDelegate.hashCode()
    override fun onChanged(value: T) { presenter(value) }
}
