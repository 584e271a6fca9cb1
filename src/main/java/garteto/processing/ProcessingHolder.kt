package garteto.processing

import kotlinx.coroutines.CoroutineScope

/** Holds the coroutine scope that a screen's processing runs in, while the screen has one. */
open class ProcessingHolder {
    @JvmField
    var scope: CoroutineScope? = null
}
