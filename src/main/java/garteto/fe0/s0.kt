package garteto.fe0

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/** The supervisor job that a view's coroutine scope starts from (kotlinx.coroutines' SupervisorJob). */
object s0 {
    fun a(): CompletableJob = SupervisorJob()
}
