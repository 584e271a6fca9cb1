package garteto.beautify6

import garteto.a2.n

/**
 * The callback of one source of a mediator live data: the value that the source takes becomes
 * the mediator's value.
 */
class MediatorSourceCallback(val result: n<*>, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (result as n<Any?>).value = value
    }
}
