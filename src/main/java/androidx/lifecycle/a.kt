package androidx.lifecycle

/**
 * The saved-state view model factory: it hands each view model that it makes the saved state of
 * its key, here a fresh one for each.
 */
abstract class a : ViewModelProvider.Factory {
    abstract fun <T : ViewModel?> e(key: String, modelClass: Class<T>, handle: y): T

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return e(modelClass.canonicalName ?: modelClass.name, modelClass, y())
    }
}
