/*
 * Shows or hides a view, using its tag to remember the last requested visibility.
 */
package garteto.views

import android.view.View

fun animateVisibility(view: View, animate: Boolean, visible: Boolean) {
    // The first call has no tag, so it applies state instantly.
    if (view.tag == null) {
        view.setTag(visible)
        view.setAlpha(if (visible) 1.0f else 0.0f)
        view.setVisibility(if (visible) View.VISIBLE else View.GONE)
    } else {
        // A repeated request for the same visibility returns early, so a running fade is not
        // restarted.
        if (view.getTag() == visible) {
            return
        }
        view.setTag(visible)
        view.clearAnimation()
        view.setAlpha(if (animate) 1.0f else 0.0f)
        view.animate().alpha(if (visible) 1.0f else 0.0f).setListener(FadeAnimatorListener(view, visible))
    }
}
