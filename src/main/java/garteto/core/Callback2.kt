package garteto.core

/**
 * A callback that takes one value.
 */
interface Callback2<in T> : (T) -> Unit
