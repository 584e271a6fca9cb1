/*
 * Calls `owner.c()` each time the RecyclerView this listener is registered on stops scrolling and
 * becomes idle.
 */
package garteto.callbacks2

import androidx.recyclerview.widget.RecyclerView

class IdleScrollListener(val owner: com.clevertap.android.sdk.customviews.a) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        // 0 is the idle scroll state.
        if (newState == 0) {
            owner.c()
        }
    }
}
