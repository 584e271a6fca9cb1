package garteto.provider

/**
 * Hands out an instance each time it is asked.
 */
interface InstanceProvider {
    fun get(): Any
}
