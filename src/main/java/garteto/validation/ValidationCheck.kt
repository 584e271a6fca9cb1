package garteto.validation

/**
 * One named rule over a value. Each check answers [isValid]; [check] is what the conditions call.
 */
interface ValidationCheck<T> {

    fun isValid(): Boolean

    fun check(): Boolean = isValid()
}
