/*
 * Holds single-event streams for status and views, and submitView publishes a view to viewEvents.
 */
package garteto.S4

import android.view.View
import garteto.beautify3.SingleEventLiveData

class ViewEventHolder {
    init {
        SingleEventLiveData<Any>()
    }

    val statusEvents = SingleEventLiveData<Any>()
    val viewEvents = SingleEventLiveData<View>()

    fun submitView(view: View) {
        viewEvents.setValue(view)
    }
}
