package garteto.reflect

import kotlin.reflect.KClass

/**
 * Makes the Kotlin class of a Java class.
 */
class KClassFactory {
    fun create(type: Class<*>): KClass<*> = type.kotlin

    companion object {
        @JvmField
        val instance = KClassFactory()
    }
}
