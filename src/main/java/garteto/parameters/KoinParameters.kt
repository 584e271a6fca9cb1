package garteto.parameters

/**
 * The values that a Koin definition is created with, in order. Koin's own ParametersHolder gives its values
 * read-only, and the callers add to them.
 */
class KoinParameters {
    val values: MutableList<Any?> = ArrayList()
}
