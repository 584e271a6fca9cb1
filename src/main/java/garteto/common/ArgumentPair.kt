package garteto.common

/**
 * Two arguments handed on together, as the last two of a TaskDispatcher call.
 */
class ArgumentPair(val first: Any?, val second: Any?)
