package com.picsart.effect.common.component

import kotlin.reflect.KClass

/**
 * Hands out the components of a tool screen's scope by their type.
 */
interface ComponentResolver {

    /** The component of [type] under [qualifier], made with [parameters]; null when the scope has none. */
    fun resolve(type: KClass<*>, qualifier: Any? = null, parameters: Any? = null): Any?

    object Defaults {
        /**
         * [resolve] with the arguments that [defaults] marks left at their defaults: bit 1 the qualifier, bit 2 the
         * parameters.
         */
        @JvmStatic
        fun resolve(resolver: ComponentResolver, type: KClass<*>, qualifier: Any?, defaults: Int): Any? =
            resolver.resolve(type, if (defaults and 2 != 0) null else qualifier, null)
    }
}
