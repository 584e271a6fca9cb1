package garteto.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.picsart.studio.apiv3.model.MediaViewData

/**
 * The design system's dialog: a picture, a title, a description, an action button and a secondary button.
 * [show] builds and shows it.
 */
class DialogBuilder(val context: Context, title: String, description: String?, secondaryText: String) {
    var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    val media = ImageView(context).apply { visibility = ImageView.GONE }
    val titleView = TextView(context).apply { text = title }
    val descriptionView = TextView(context).apply { text = description }
    val actionButton = Button(context)
    val secondaryButton = Button(context).apply { text = secondaryText }
    private var cancelable = true
    private var onAction: () -> Unit = {}
    private var onSecondary: () -> Unit = {}

    fun setMedia(data: MediaViewData) {
        media.setImageResource(data.resId)
        media.visibility = ImageView.VISIBLE
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setDescription(description: String) {
        descriptionView.text = description
    }

    fun setMessage(message: String) {
        descriptionView.text = message
    }

    fun setButtonText(text: String) {
        actionButton.text = text
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setSecondaryButtonText(text: String?) {
        secondaryButton.text = text
    }

    fun setOnActionClick(onClick: () -> Unit) {
        onAction = onClick
    }

    fun setOnSecondaryClick(onClick: () -> Unit) {
        onSecondary = onClick
    }

    fun show(): BuiltDialog {
        val dialog = Dialog(context)
        dialog.setCancelable(cancelable)
        dialog.setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(media, titleView, descriptionView, actionButton, secondaryButton).forEach { addView(it) }
        }, ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
        // A button tap runs its action, then closes the dialog.
        actionButton.setOnClickListener { onAction(); dialog.dismiss() }
        secondaryButton.setOnClickListener { onSecondary(); dialog.dismiss() }
        dialog.show()
        return BuiltDialog(dialog)
    }

    /** A shown dialog: it tells when it is closed, and closes. */
    class BuiltDialog(val dialog: Dialog) {
        fun setOnDismissListener(onDismiss: () -> Unit) {
            dialog.setOnDismissListener { onDismiss() }
        }

        fun dismiss() {
            dialog.dismiss()
        }
    }
}
