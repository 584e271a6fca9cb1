package garteto.spinner

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** The scope's instance of the class, or null when it has none (Koin's Scope.getOrNull). */
internal fun <T> Scope.b(qualifier: Qualifier?, clazz: KClass<*>, parameters: (() -> ParametersHolder)?): T? =
    getOrNull(clazz, qualifier, parameters)
