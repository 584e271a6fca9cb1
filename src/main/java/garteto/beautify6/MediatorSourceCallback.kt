package garteto.beautify6

import androidx.lifecycle.MediatorLiveData

/**
 * The callback of one source of a mediator live data: the value that the source takes becomes
 * the mediator's value.
 */
class MediatorSourceCallback(val result: MediatorLiveData<*>, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (result as MediatorLiveData<Any?>).value = value
    }
}
