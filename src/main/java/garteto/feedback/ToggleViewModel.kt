/*
 * View model exposing one mutable enabled flag, initially false.
 */
package garteto.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.y

class ToggleViewModel(
        handle: y
) : ViewModel() {

    @JvmField
    var enabled: Boolean = false
}
