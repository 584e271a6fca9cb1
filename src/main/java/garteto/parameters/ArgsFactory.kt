package garteto.parameters

import org.koin.core.parameter.ParametersHolder

/**
 * Builds the parameters that a Koin definition is created with, in the order given. A single
 * array argument stands for its elements.
 */
object ArgsFactory {
    @JvmStatic
    fun create(vararg values: Any?): ParametersHolder = of(*values)

    @JvmStatic
    fun of(vararg values: Any?): ParametersHolder {
        val single = values.singleOrNull()
        @Suppress("UNCHECKED_CAST")
        val elements = if (values.size == 1 && single is Array<*>) single as Array<Any?> else values
        return Parameters.of(*elements)
    }
}
