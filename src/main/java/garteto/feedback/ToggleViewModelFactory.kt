package garteto.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.y

/**
 * Factory that creates the [ToggleViewModel] and passes the [y]  to it
 */
class ToggleViewModelFactory : androidx.lifecycle.a() {

    override fun <T : ViewModel?> e(
            key: String,
            modelClass: Class<T>,
            handle: y
    ): T {
        // Every request yields a ToggleViewModel built from the handle, whatever modelClass asks
        // for.
        return ToggleViewModel(handle) as T
    }
}
