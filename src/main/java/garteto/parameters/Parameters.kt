package garteto.parameters

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Builds the parameters that a Koin definition is created with, in the order given.
 */
object Parameters {
    @JvmStatic
    fun of(vararg values: Any?): ParametersHolder = parametersOf(*values)
}
