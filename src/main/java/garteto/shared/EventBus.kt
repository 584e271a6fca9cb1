package garteto.shared

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A screen's events: the latest one dispatched is what its observers read. */
class EventBus<T> {
    private val latestEvent = MutableStateFlow<T?>(null)

    val latest: StateFlow<T?>
        get() = latestEvent

    fun dispatch(event: T) {
        latestEvent.value = event
    }
}
