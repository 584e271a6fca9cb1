package garteto.ke0

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The main-thread dispatcher (kotlinx.coroutines' Dispatchers.Main) that view scopes run on. */
object n {
    @JvmField
    val a: MainCoroutineDispatcher = Dispatchers.Main
}
