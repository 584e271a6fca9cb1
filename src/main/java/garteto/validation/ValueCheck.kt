/*
 * Base that holds the value each concrete check tests in isValid.
 */
package garteto.validation

abstract class ValueCheck<T>(
    val value: T,
    name: String,
) : ValidationCheck<T>
