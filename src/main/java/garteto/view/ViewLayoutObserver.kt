/*
 * Ties a global layout listener to a lifecycle by adding it to the view's tree observer at start
 * and removing it at stop. The listener therefore receives layout callbacks between those two
 * events.
 */
package garteto.view

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewLayoutObserver(val view: View, val listener: ViewLayoutListener)
    : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onStop(owner: LifecycleOwner) {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
