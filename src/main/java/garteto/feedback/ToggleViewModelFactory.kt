package garteto.feedback

import androidx.lifecycle.y
import garteto.viewmodel.BaseViewModel2

/**
 * Factory that creates the [ToggleViewModel] and passes the [y]  to it
 */
class ToggleViewModelFactory : androidx.lifecycle.a() {

    override fun <T : BaseViewModel2?> e(
            key: String,
            modelClass: Class<T>,
            handle: y
    ): T {
        // Every request yields a ToggleViewModel built from the handle, whatever modelClass asks
        // for.
        return ToggleViewModel(handle) as T
    }
}
