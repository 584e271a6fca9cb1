/*
 * Turns each popup outcome into a call on an ErrorHandlerComponent and can serve wherever a
 * (PopupResult) -> Unit callback is expected. Most outcomes forward to one optional callback on
 * the component. The restore outcome picks one of two view-model methods by fromSave. The chooser
 * outcome walks a chain of nullable lookups and does nothing further once one of them is null.
 */
package garteto.analytics3

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.beautify.studio.impl.common.errorHandling.ApplyType
import com.beautify.studio.impl.common.errorHandling.ErrorHandlerComponent
import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment
import com.picsart.chooser.ChooserAnalyticsData
import com.picsart.chooser.MediaChooserTouchPoint
import com.picsart.chooser.media.MediaChooserConfig
import com.picsart.effect.common.lifecycle.FragmentLifecyclePlugin
import garteto.chooser.ChooserDefaults
import garteto.beautify4.BeautifyLauncher
import garteto.errordisplay.PopupResult

class ErrorActionHandler(
    val component: ErrorHandlerComponent,
    val fromSave: Boolean
) : (PopupResult) -> Unit {
    override fun invoke(result: PopupResult) {
        when (result) {
            PopupResult.ApplyPopup -> component.onApply?.invoke(ApplyType.Popup)
            PopupResult.RestoreState -> {
                // When fromSave is true the saved state is restored, and otherwise the state is
                // reset. Either call is skipped when the shared view model is null.
                if (fromSave) (component.sharedViewModel())?.restoreSavedState()
                else (component.sharedViewModel())?.resetState()
            }
            PopupResult.OpenChooser -> {
                // The cast to FragmentLifecyclePlugin is a hard cast and throws if the component
                // is not one. Only the event sink's cast to BeautifyBaseFragment yields null on
                // mismatch.
                val beautifyTools = ((component as FragmentLifecyclePlugin<*>).eventSink as? BeautifyBaseFragment)?.tools()
                if (beautifyTools != null && component.sharedViewModel() != null) {
                    val sp = component.sharedViewModel()
                    if (sp != null) {
                        // onPrepare runs, and tools is set on the launcher, before the result
                        // launcher is checked. Both happen even when no chooser ends up opening.
                        component.onPrepare?.invoke()
                        val l = component.launcher.value as BeautifyLauncher?
                        if (l != null) {
                            val b = sp.analyticsParams()
                            l.tools = beautifyTools
                            val p: ActivityResultLauncher<Intent>? = l.resultLauncher
                            if (p != null) {
                                val config = ChooserDefaults.createConfig(MediaChooserConfig(MediaChooserTouchPoint.DEFAULT))
                                val data = ChooserAnalyticsData(b.touchPoint, b.analyticContext, beautifyTools.toolName)
                                l.presenter.openChooser(l.context, data, config, p)
                            }
                        }
                    }
                }
            }
            // Dismissing goes through the same onApply path as applying, with ApplyType.Popup.
            PopupResult.DismissPopup -> component.onApply?.invoke(ApplyType.Popup)
            PopupResult.ApplyNotification -> component.onApply?.invoke(ApplyType.Notification)
            PopupResult.Cancel -> component.onCancel?.invoke()
            PopupResult.Close -> component.onClose?.invoke()
        }
    }
}
