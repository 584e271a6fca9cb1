/*
 * Presents an icon-source state either as a blocking dialog or as a controls-guide popup in the
 * fragment's child fragment manager. A state that is disabled, not tagged as a guide and not
 * selected gets a non-cancelable dialog. When that dialog is dismissed, onResult receives POSITIVE
 * or NEGATIVE, and visible records whether the secondary button was pressed. Any other state logs
 * a popup-shown event and shows the guide popup, which logs each action before it closes. The
 * dialog field is replaced on every dialog-path update and cleared by dismiss, and the guide popup
 * is never stored.
 */
package garteto.errordisplay

import android.app.Activity
import androidx.fragment.app.Fragment
import com.beautify.studio.impl.analytics.AnalyticsBaseParams
import com.facebook.appevents.y
import com.picsart.studio.apiv3.model.MediaViewData
import com.tokens.guide.ControlsGuide
import java.lang.ref.WeakReference
import garteto.analytics.AnalyticsTracker
import garteto.dialog.DialogBuilder
import garteto.analytics3.ToolSource
import garteto.errorstate.ToolTag
import garteto.controlsguide.ControlsGuidePopup

class DialogPresenter(
    val activityRef: WeakReference<Activity>,
    val fragmentRef: WeakReference<Fragment>,
    val params: AnalyticsBaseParams?,
    val tracker: AnalyticsTracker,

    val onResult: ((PopupResult) -> Unit)?,
) : Presenter<ToolSource.IconSource> {

    /**
     * Holds what show() returns, so it is null when the activity was gone, and in that case no
     * dismiss listener is attached.
     */
    var dialog: DialogBuilder.BuiltDialog? = null
    /**
     * Set only by the secondary click and reset once the dismiss listener has reported.
     */
    var visible: Boolean = false

    override fun update(state: ToolSource.IconSource) {
        val enabled = state.enabled
        val title = state.title
        // Example: enabled false, a tag other than Guide and selected false take the dialog path,
        // while enabled false with selected true takes the guide path.
        if (!enabled && state.tag !is ToolTag.Guide && !state.selected) {
            // Clears the previous dialog before a new one takes its place in the same field.
            dismiss()
            // If the activity is gone, the fallback text is used. The lookup below then also
            // yields null, because a cleared weak reference stays cleared, so dialog ends up null.
            dialog = (activityRef.get()?.getString(2132017357) ?: decode(40, 45, 8651))
                .let { dismiss ->
                    val description = state.description
                    activityRef.get()
                        ?.let { context ->
                            DialogBuilder(context, "", "", "").apply {
                                width = context.resources.getDimensionPixelOffset(2131166880)
                                setMedia(MediaViewData(2131234600))
                                setTitle(title)
                                // The lambda parameter named dismiss holds the button text chosen
                                // above; it shadows the dismiss method only inside this block.
                                actionButton.setText(dismiss)
                            }
                        }
                        ?.run {
                            setDescription(description)
                            setCancelable(false)
                            setOnSecondaryClick { visible = true }
                            show()
                        }
                }
            // A dismiss reports NEGATIVE after a secondary click and POSITIVE otherwise, once.
            dialog?.setOnDismissListener {
                onResult?.invoke(if (visible) PopupResult.NEGATIVE else PopupResult.POSITIVE)
                visible = false
            }
        } else {
            state.label.let { label ->
                params?.run { AnalyticsEvents.logPopupShown(tracker, origin, label) }
                fragmentRef.get()?.run {
                    with(childFragmentManager) {
                        val transaction = y.g(this, decode(110, 131, 6531))
                        // A fixed tag lets the lookup below find the popup left by an earlier
                        // update.
                        val tag = decode(131, 150, 66)
                        // Any popup already added under the same tag is removed first.
                        findFragmentByTag(tag)?.let { transaction.remove(it) }
                        val popup = ControlsGuidePopup.ControlsGuidePopupFactory.newInstance(ControlsGuide.MD, title, 2131559872)
                        // Each action is logged with the state's label as source, but only when
                        // params is present, and then the popup is closed.
                        popup.actionListener = { action ->
                            params?.run { AnalyticsEvents.logPopupAction(tracker, origin, label, action) }
                            popup.dismiss()
                        }
                        popup.show(transaction, tag)
                    }
                }
            }
        }
    }

    /**
     * Only the stored dialog is closed, and a guide popup shown by update stays open.
     */
    override fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    private companion object {
        /**
         * This table is separate from the one in the other classes, so decode offsets refer to
         * this array only.
         */
        val ENCODED = shortArrayOf(
            7131, 7113, 7117, 7111, 7149, 7119, 7128, 7109, 7130, 7109, 7128, 7125, 1006, 1020,
            1016, 1010, 991, 1003, 1016, 1022, 1012, 1020, 1015, 1005, 4092, 4083, 4092, 4081, 4068, 4073, 4084, 4094,
            4078, 7963, 7955, 7941, 7941, 7959, 7953, 7955, 8584, 8615, 8612, 8632, 8622, 5084, 5057, 5084, 5060, 5069,
            5116, 5069, 5072, 5084, 7222, 7216, 7207, 7185, 7212, 7217, 7209, 7200, 7185, 7200, 7229, 7217, 9015, 9013,
            8994, 9023, 9017, 9016, 8980, 8995, 8994, 8994, 9017, 9016, 8962, 9011, 9006, 8994, 204, 206, 223, 232, 195,
            194, 199, 207, 237, 217, 202, 204, 198, 206, 197, 223, 230, 202, 197, 202, 204, 206, 217, 131, 133, 133,
            133, 130, 6625, 6630, 6628, 6634, 6637, 6615, 6641, 6626, 6637, 6640, 6626, 6624, 6647, 6634, 6636, 6637,
            6571, 6573, 6573, 6573, 6570, 38, 39, 54, 39, 33, 54, 43, 45, 44, 29, 50, 45, 50, 55, 50, 29, 54, 35, 37
        )

        // Decodes the XOR-masked characters of ENCODED between start and end.
        fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each entry is XORed with key, and the low 16 bits of the result become one
                // character.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
