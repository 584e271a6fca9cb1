package com.picsart.mvi.coroutines

import com.picsart.mvi.store.BaseStore

/** Runs a store's suspending work; [store] is the store it is bound to, or null before it is bound. */
class SuspendExecutor {
    var store: Binding? = null

    /** The binding of an executor to the store that owns it. */
    class Binding(val owner: BaseStore<*, *, *>)
}
