package garteto.fe0

/** A coroutine scope (kotlinx.coroutines' CoroutineScope) under the name that its users import. */
typealias y = kotlinx.coroutines.CoroutineScope
