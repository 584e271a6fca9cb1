package kotlinx.coroutines.flow

/**
 * State flow helpers that the shrinker merged into this class.
 */
object a {
    // A read-only view of flow, whose value is always the flow's own (asStateFlow).
    @JvmStatic
    fun <T> b(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()
}
