package com.picsart.effect.common.component

import kotlin.reflect.KClass

/** A tool screen's scope of components, read by their type. */
interface ComponentScope : ComponentResolver {
    /** The scope's component of [type], or null when it has none. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: KClass<T>): T? = resolve(type) as T?
}
