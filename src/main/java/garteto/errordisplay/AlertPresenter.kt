/*
 * Shows a text message in an alert view that is created lazily from an activity held by weak
 * reference, and forwards the alert's retry and close buttons to onClose as PopupResult values.
 * update builds the view on demand if none exists, sets the message from the state's value and
 * shows it. release and dismiss hide the view and drop both it and cache, so a later update builds
 * a fresh view.
 */
package garteto.errordisplay

import android.app.Activity
import com.picsart.studio.reusableviews.alertview.AlertView
import io.sentry.cache.i
import java.lang.ref.WeakReference
import garteto.alert.AlertViewFactory
import garteto.analytics3.ToolSource

class AlertPresenter(
    val activityRef: WeakReference<Activity>,
    val onClose: ((PopupResult) -> Unit)?,
    var cache: i?,
) : Presenter<ToolSource.TextSource> {

    val positionY: Int? = null

    /**
     * Stays null while the activity is gone or the factory returns null; each update calls
     * bindView again to retry.
     */
    var alertView: AlertView? = null

    init {
        bindView(activityRef)
        cache?.b = {}
    }

    override fun update(state: ToolSource.TextSource) {
        if (alertView == null) bindView(activityRef)
        alertView?.run {
            setAlertMessage(state.value)
            show()
        }
    }

    fun bindView(reference: WeakReference<Activity>) {
        if (alertView == null) {
            // A collected activity creates nothing, so alertView stays null and the update that
            // follows does nothing.
            reference.get()?.let { context ->
                alertView = AlertViewFactory.create(context, true)?.apply {
                    // Without an explicit position the default offset from resources is used.
                    setPositionY(
                        this@AlertPresenter.positionY ?: context.resources.getDimension(2131165658).toInt()
                    )
                    setAutoHide(false)
                    setRetryButtonCallback { onClose?.invoke(PopupResult.RETRY) }
                    setCloseActionCallback { onClose?.invoke(PopupResult.CLOSE) }
                    setWindowManagerHelper(createWindowManagerHelper(context))
                }
            }
        }
    }

    fun release() {
        alertView?.hide()
        alertView = null
        cache = null
    }

    override fun dismiss() {
        release()
    }
}
