package garteto.feedback

import androidx.lifecycle.y
import garteto.viewmodel.BaseViewModel2

/**
 * The handle is accepted here; only enabled holds state.
 */
class ToggleViewModel(
        handle: y
) : BaseViewModel2() {

    /**
     * Mutable flag, initially false, exposed as a plain field.
     */
    @JvmField
    var enabled: Boolean = false
}
