/*
 * Shows a non-cancelable error dialog for a link-source state, using the title and subtitle from
 * the state. The action button runs onRetry, the secondary button runs onCancel, and onClose runs
 * from the dismiss listener. Each update replaces the stored dialog, and dismiss closes it and
 * forgets it. Nothing happens when the activity has been collected.
 */
package garteto.errordisplay

import android.app.Activity
import com.picsart.studio.apiv3.model.MediaViewData
import java.lang.ref.WeakReference
import garteto.dialog.DialogBuilder
import garteto.analytics3.ToolSource

class ErrorPresenter(
    val activityRef: WeakReference<Activity>,
    val onRetry: () -> Unit,
    val onCancel: () -> Unit,
    val onClose: () -> Unit,
) : Presenter<ToolSource.LinkSource> {

    var dialog: DialogBuilder.BuiltDialog? = null
    var visible: Boolean = false

    override fun update(state: ToolSource.LinkSource) {
        activityRef.get()?.let { context ->
            val title = state.title
            val save = context.getString(2132018820)
            val cancel = context.getString(2132018702)
            val description = state.subtitle
            // Each update dismisses the dialog already shown, then builds a new one and stores
            // its reference.
            dialog?.dismiss()
            // The value stored here is what show() returns.
            dialog = DialogBuilder(context, "", "", "").run {
                width = context.resources.getDimensionPixelOffset(2131166880)
                setMedia(MediaViewData(2131231321))
                setTitle(title)
                setDescription(description)
                actionButton.setText(save)
                setCancelable(false)
                setOnActionClick { visible = true; onRetry() }
                setOnSecondaryClick { visible = true; onCancel() }
                setSecondaryButtonText(cancel)
                show()
            }
            dialog?.setOnDismissListener { onClose() }
        }
    }

    /**
     * Once the field is null, the next update builds a fresh dialog.
     */
    override fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
