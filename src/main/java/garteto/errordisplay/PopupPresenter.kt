/*
 * Presents an icon-source state as a controls-guide popup when the state is selected, and as a
 * two-button dialog otherwise. The popup path logs a shown event, removes any popup already under
 * the same tag in the fragment's child fragment manager, and sends each action through logAction
 * before closing the popup. The dialog path dismisses the previous dialog and builds a
 * non-cancelable one with positive and close buttons. When it is dismissed, onResult gets POSITIVE
 * after an action click and NEGATIVE otherwise. Analytics are sent only when params is present.
 */
package garteto.errordisplay

import android.app.Activity
import androidx.fragment.app.Fragment
import com.beautify.studio.impl.analytics.AnalyticsBaseParams
import com.beautify.studio.impl.common.errorHandling.displayer.PopupAction
import com.facebook.appevents.y
import com.picsart.studio.apiv3.model.MediaViewData
import com.tokens.guide.ControlsGuide
import java.lang.ref.WeakReference
import garteto.analytics.AnalyticsTracker
import garteto.dialog.DialogBuilder
import garteto.analytics3.ToolSource
import garteto.controlsguide.ControlsGuidePopup

class PopupPresenter(
    val activityRef: WeakReference<Activity>,
    val fragmentRef: WeakReference<Fragment>,
    val params: AnalyticsBaseParams?,
    val tracker: AnalyticsTracker,
    val onResult: ((PopupResult) -> Unit)?,
) : Presenter<ToolSource.IconSource> {

    /**
     * Written only on the dialog path, and null when the activity was gone at build time.
     */
    var dialog: DialogBuilder.BuiltDialog? = null
    /**
     * True only between an action click and the dismissal that follows it.
     */
    var visible: Boolean = false

    override fun update(state: ToolSource.IconSource) {
        val title = state.title
        // Only selected chooses the path here; enabled and tag are not read.
        if (state.selected) {
            val label = state.label
            params?.run { AnalyticsEvents.logPopupShown(tracker, origin, label) }
            fragmentRef.get()?.run {
                with(childFragmentManager) {
                    val transaction = y.g(this, decode(68, 89, 1914))
                    // A fixed tag lets the lookup below find the popup left by an earlier update.
                    val tag = decode(89, 108, 8035)
                    // Any popup already added under the same tag is removed first.
                    findFragmentByTag(tag)?.let { transaction.remove(it) }
                    val popup = ControlsGuidePopup.ControlsGuidePopupFactory.newInstance(ControlsGuide.MD, title, 2131559875)
                    popup.actionListener = { action -> logAction(action, label); popup.dismiss() }
                    popup.show(transaction, tag)
                }
            }
        } else {
            // Closes the previous dialog before the field is overwritten.
            dismiss()
            // A missing activity gives an empty positive text here and a null close text. The
            // build step below then gets no context, so dialog becomes null.
            dialog = activityRef.get()?.getString(2132017396)
                .orEmpty()
                .let { positive ->
                    activityRef.get()
                        ?.getString(2132017357)
                        .let { close ->
                            val description = state.description
                            // Every lookup reads the weak reference again. Once it is cleared, all
                            // of them give null, because a cleared weak reference stays cleared.
                            activityRef.get()
                                ?.let { context ->
                                    DialogBuilder(context, "", "", "").apply {
                                        width = context.resources.getDimensionPixelOffset(2131166880)
                                        setMedia(MediaViewData(2131231321))
                                        setTitle(title)
                                        actionButton.setText(positive)
                                    }
                                }
                                ?.run {
                                    setDescription(description)
                                    setCancelable(false)
                                    // visible is reset by the dismiss listener once it has
                                    // reported the result.
                                    setOnActionClick { visible = true }
                                    // An action click followed by a secondary click before
                                    // dismissal reports NEGATIVE, because the last click sets the
                                    // flag.
                                    setOnSecondaryClick { visible = false }
                                    setSecondaryButtonText(close)
                                    show()
                                }
                        }
                }
            dialog?.setOnDismissListener {
                // Example: an action click and then dismissal gives POSITIVE, while a dismissal
                // with no click gives NEGATIVE.
                onResult?.invoke(if (visible) PopupResult.POSITIVE else PopupResult.NEGATIVE)
                visible = false
            }
        }
    }

    /**
     * Used by the popup's action listener, and sends nothing when params is null.
     */
    fun logAction(action: PopupAction, label: String) {
        params?.run { AnalyticsEvents.logPopupAction(tracker, origin, label, action) }
    }

    /**
     * Only the stored dialog is closed, and a guide popup stays open.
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
            5232, 5218, 5222, 5228, 5190, 5220, 5235, 5230, 5233, 5230, 5235, 5246, 3889, 3875,
            3879, 3885, 3840, 3892, 3879, 3873, 3883, 3875, 3880, 3890, 8760, 8759, 8760, 8757, 8736, 8749, 8752, 8762,
            8746, 1761, 1769, 1791, 1791, 1773, 1771, 1769, 3073, 3075, 3090, 3109, 3086, 3087, 3082, 3074, 3104, 3092,
            3079, 3073, 3083, 3075, 3080, 3090, 3115, 3079, 3080, 3079, 3073, 3075, 3092, 3150, 3144, 3144, 3144, 3151,
            1816, 1823, 1821, 1811, 1812, 1838, 1800, 1819, 1812, 1801, 1819, 1817, 1806, 1811, 1813, 1812, 1874, 1876,
            1876, 1876, 1875, 7943, 7942, 7959, 7942, 7936, 7959, 7946, 7948, 7949, 7996, 7955, 7948, 7955, 7958, 7955,
            7996, 7959, 7938, 7940, 2450, 2447, 2450, 2442, 2435, 2482, 2435, 2462, 2450, 2271, 2265, 2254, 2296, 2245,
            2264, 2240, 2249, 2296, 2249, 2260, 2264, 7870, 7868, 7851, 7862, 7856, 7857, 7837, 7850, 7851, 7851, 7856,
            7857, 7819, 7866, 7847, 7851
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
