package garteto.teethwhiten

import garteto.adapters.FunctionDelegateHolder
import garteto.functions.FunctionDelegate
import garteto.state.Observer

class CallbackAdapter(callback: Function1<Any?, *>) : Observer<Any?>, FunctionDelegateHolder {
    @JvmField val callback: Function1<Any?, *>

    init {
        this.callback = callback
    }

    /**
     * A callback that is not a FunctionDelegate throws ClassCastException here.
     */
    override fun getFunctionDelegate(): FunctionDelegate<*> = callback as FunctionDelegate<*>

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionDelegateHolder) {
            return false
        } else {
            // Equality and hash follow the delegate, so adapters wrapping equal callbacks match.
            return getFunctionDelegate() == (other as FunctionDelegateHolder).getFunctionDelegate()
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
