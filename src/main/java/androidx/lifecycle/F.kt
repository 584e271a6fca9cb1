package androidx.lifecycle

/**
 * Live data helpers that the shrinker merged into this class.
 */
object F {
    // Live data holding mapper applied to each value of source, while it is observed (Transformations.map).
    @JvmStatic
    fun <X, Y> b(source: LiveData<X>, mapper: (X) -> Y): LiveData<Y> {
        val result = MediatorLiveData<Y>()
        result.addSource(source) { value -> result.value = mapper(value) }
        return result
    }
}
