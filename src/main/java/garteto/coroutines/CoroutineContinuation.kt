package garteto.coroutines

/** The dispatcher on whose thread a suspended coroutine is resumed. */
interface CoroutineContinuation
