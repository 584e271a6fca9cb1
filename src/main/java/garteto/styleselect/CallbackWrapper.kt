/*
 * Adapts a one-argument Kotlin function to an androidx Observer by passing each onChanged value
 * straight to it. Equality and the hash code both come from the wrapped function, so two wrappers
 * around the same function instance compare equal.
 */
package garteto.styleselect

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackWrapper(val callback: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        callback(t)
    }

    /**
     * Equal only to another Observer that also implements FunctionAdapter and wraps an equal
     * function; any other object, including null, gives false.
     */
    override fun equals(obj: Any?): Boolean {
        val that = obj as? Observer<*>
        if (that != null && that is FunctionAdapter) {
            return functionDelegate == (that as FunctionAdapter).functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    /**
     * The callback must be a kotlin.Function, or equals and hashCode throw ClassCastException.
     */
    override fun getFunctionDelegate(): Function<*> = callback as Function<*>
    companion object {
        private val encodedStrings = shortArrayOf(2053, 2070, 2061, 2048, 2071, 2058, 2060, 
            2061)

        private fun decodeString(start: Int, end: Int, key: Int): String {
            return String(CharArray(end - start) { ((encodedStrings[start + it].toInt()) xor key).toChar() })
        }
    }
}
