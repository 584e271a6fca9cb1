/*
 * Adapts a one-argument function to a lifecycle Observer: each onChanged passes the value straight
 * to the function. Equality and hash code follow the wrapped function, so two adapters around
 * equal functions count as the same observer.
 */
package garteto.teethwhiten

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackAdapter(callback: Function1<Any?, *>) : Observer<Any?>, FunctionAdapter {
    @JvmField val callback: Function1<Any?, *>

    init {
        this.callback = callback
    }

    /**
     * A callback that is not a kotlin.Function throws ClassCastException here.
     */
    override fun getFunctionDelegate(): Function<*> = callback as Function<*>

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        } else {
            return getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
