/*
 * A main-dispatcher coroutine scope tied to a view's window attachment. On detach it cancels the
 * scope, clears the view's view_scope tag and unregisters itself; attach does nothing.
 */
package garteto.viewutils

import android.view.View
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class ViewScopeAttachListener : CoroutineScope, View.OnAttachStateChangeListener {

    /**
     * Under SupervisorJob, one failing child coroutine does not cancel its siblings.
     */
    private val scope: CoroutineContext = SupervisorJob() + Dispatchers.Main

    override val coroutineContext: CoroutineContext get() = scope

    override fun onViewAttachedToWindow(v: View) = Unit

    override fun onViewDetachedFromWindow(v: View) {
        scope.cancel(null)
        v.setTag(R.id.view_scope, null)
        v.removeOnAttachStateChangeListener(this)
    }
}
