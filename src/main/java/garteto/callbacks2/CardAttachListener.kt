/*
 * Reacts only to children detaching from a RecyclerView: when the detached view is the `itemView`
 * of `owner.e`, it calls `owner.a.pause()` and then clears `owner.e`.
 */
package garteto.callbacks2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CardAttachListener(val owner: com.clevertap.android.sdk.customviews.a) :
    RecyclerView.OnChildAttachStateChangeListener {
    // Nothing to do when a child is attached.
    override fun onChildViewAttachedToWindow(view: View) {}

    override fun onChildViewDetachedFromWindow(view: View) {
        if (view == owner.e?.itemView) {
            owner.a.pause()
            // Clearing it means a later detach of the same view no longer matches.
            owner.e = null
        }
    }
}
