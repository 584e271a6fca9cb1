/*
 * Forwards View touch events to one of seven handlers, chosen by kind, and returns the handler's
 * answer on whether the event was consumed. Some kinds only watch, returning false so the view
 * still handles the touch, while kind 3 consumes every event. Each kind casts target to the type
 * it expects, so a mismatched pair throws on the first touch.
 */
package garteto.clicklistener

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.braze.ui.BrazeFeedFragment
import com.google.android.material.search.SearchView
import com.inmobi.media.w3
import com.picsart.studio.view.BitmapCropView
import com.picsart.subscription.transformable.SubscriptionHalfOfferScreenViewModel
import com.picsart.subscription.transformable.SubscriptionOfferHalfScreenActivity
import garteto.gesture.GestureController

class DispatchingTouchListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val target = this.target
        return when (kind) {
            0 -> {
                val searchView = target as SearchView
                // Calls f when h reports true, and never consumes the event.
                if (searchView.h()) {
                    searchView.f()
                }
                false
            }
            // The static helper's return value decides consumption, as with the w3 helper in the
            // last branch.
            1 -> BrazeFeedFragment.O2(target as BrazeFeedFragment, view, event)
            2 -> (target as GestureController).gestureDetector.delegate.onTouchEvent(event)
            3 -> {
                // Only the down position is recorded; setValue delivers at once and must run on
                // the main thread, which touch callbacks do.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val viewModel = ((target as SubscriptionOfferHalfScreenActivity).viewModelLazy as Lazy<*>)
                        .value as SubscriptionHalfOfferScreenViewModel
                    val y = event.y
                    (viewModel.touchDownY as MutableLiveData<Float>).setValue(y)
                }
                // Returning true for every action keeps the later move and up events of the
                // gesture coming to this listener.
                true
            }
            4 -> {
                (target as GestureDetector).onTouchEvent(event)
                false
            }
            5 -> {
                val cropView = target as BitmapCropView
                // Stops the parent from intercepting the rest of this gesture; when the view has
                // no parent, nothing happens.
                cropView.parent?.requestDisallowInterceptTouchEvent(true)
                false
            }
            else -> w3.c(target as w3, view, event)
        }
    }
}
