/*
 * Reacts to LiveData changes with one of four behaviours, chosen by kind and fixed at
 * construction; target, primary and secondary are cast to whatever that branch needs, so a wrong
 * pairing throws ClassCastException. Kind 0 ignores the value and subscribes to the holder's
 * online tool events. Kind 1 applies a save result to a share screen. Kind 2 applies a profile
 * update response: it updates the user and notifications, shows a dialog, or passes errors on.
 * Every other kind applies a zoom to a matrix and pushes a bitmap with that matrix. The companion
 * holds a short table that decode turns into strings.
 */
package garteto.aitools

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.appsflyer.d_2
import com.beautify.studio.impl.blemishFix.presentation.BlemishFixManualFragment
import com.beautify.studio.impl.common.aiToolsExecution.view.AiToolsHolderViewModel
import com.beautify.studio.impl.common.aiToolsExecution.viewModel.OnlineToolExecutionViewModel
import com.picsart.base.BaseViewModel
import com.picsart.localnotification.NotifierActions
import com.picsart.social.ResponseStatus
import com.picsart.studio.apiv3.model.Settings
import com.picsart.studio.common.constants.SourceParam
import com.picsart.studio.picsart.profile.fragment.EditProfileFragment
import com.picsart.studio.reusableviews.alertview.AlertView
import com.picsart.studio.share.fragment.ShareFragment
import com.picsart.user.model.ViewerUser
import garteto.dialog.DialogBuilder
import garteto.onlinetool.OnlineToolObserver
import garteto.response.ResponseResult
import garteto.save.SaveResult
import garteto.texts.DialogTexts
import garteto.geometry2.ZoomEvent

// One observer class shared by several call sites; kind selects the behaviour.
class ActionObserver(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : Observer<Any?> {

    override fun onChanged(obj: Any?) {
        when (kind) {
            0 -> {
                // The nullable cast lets a null target through. AiToolsBinder passes a holder that
                // may be null, and in that case this branch does nothing.
                val aiToolsHolderViewModel = target as AiToolsHolderViewModel?
                if (aiToolsHolderViewModel != null) {
                    // The emitted value is not read. Each change subscribes a kind-3
                    // OnlineToolObserver, built around secondary, with primary as the lifecycle
                    // owner.
                    aiToolsHolderViewModel.onlineToolEvents().observe(primary as LifecycleOwner, OnlineToolObserver(secondary as OnlineToolExecutionViewModel, 3))
                }
                return
            }
            1 -> {
                // The cast is non-null, so a null emission throws here before any view is touched.
                val saveResult = obj as SaveResult
                val shareFragment = target as ShareFragment
                (primary as View).visibility = View.GONE
                (secondary as View).visibility = View.GONE
                // The result data is stored only after both views are hidden.
                shareFragment.info.x = saveResult.data
                return
            }
            2 -> {
                val responseResult = obj as ResponseResult
                val fragment = target as EditProfileFragment
                // The presenter's user is copied into the fragment before the status is checked,
                // so it is refreshed on every response, whether or not it succeeded.
                val user = fragment.presenter.user
                fragment.user = user
                val status = responseResult.status
                val alertView = primary as AlertView
                if (status == ResponseStatus.SUCCESS) {
                    fragment.eventTracker.track(null)
                    fragment.secondaryTracker.track(null)
                    // fragment.user is now the presenter's object, so these setters change the
                    // user shared with the presenter.
                    fragment.user.setUserId(fragment.userId)
                    (fragment.user as ViewerUser).setPending(false)
                    (fragment.user as ViewerUser).verifiedState().update(true)
                    fragment.isUserUpdated = true
                    fragment.presenter.notifyUserChanged()
                    // Re-enables the root view only on success; the error branch leaves it as it
                    // is.
                    fragment.root.setClickable(true)
                    fragment.root.setActivated(true)
                    (fragment.viewModel as BaseViewModel).notifier().send(NotifierActions.ACTION_USER_DATA_UPDATED, Bundle())
                    val activity = fragment.activity
                    val profileUser = fragment.user
                    val value = SourceParam.PROFILE.value
                    // The dialog needs an attached activity, but the alert is hidden on success
                    // either way.
                    if (activity != null) {
                        val resources = activity.resources
                        val email = profileUser.emailAddress()
                        val emailVerificationConfig = Settings.getEmailVerificationConfig()
                        // The decoded token is passed to d_2.t with a count of 1 and the email as
                        // the single argument, along with the message text.
                        val placeholder = decode(20, 31, 11860)
                        val messages = emailVerificationConfig?.messages()
                        val dialogTexts: DialogTexts
                        // If there is no config or no messages, every text comes from resources.
                        // If there are messages, each missing field becomes an empty string rather
                        // than falling back.
                        if (messages == null) {
                            dialogTexts = DialogTexts(resources.getString(2132021149), d_2.t(resources.getString(2132021150), placeholder, 1, arrayOf<Any?>(email)), resources.getString(2132019891))
                        } else {
                            val title = messages.title() ?: ""
                            val message = d_2.t(messages.message() ?: "", placeholder, 1, arrayOf<Any?>(email))
                            dialogTexts = DialogTexts(title, message, messages.buttonText() ?: "")
                        }
                        // The builder receives the profile source value and a second decoded
                        // string.
                        val dialogBuilder = DialogBuilder(activity, value, null, decode(45, 65, 1627))
                        dialogBuilder.setTitle(dialogTexts.title)
                        dialogBuilder.setMessage(dialogTexts.message)
                        dialogBuilder.setButtonText(dialogTexts.buttonText)
                        dialogBuilder.show()
                    }
                    alertView.hide()
                } else {
                    // If the email is not verified, the user is still saved, but marked unverified
                    // and without tracking or re-enabling the root. Every non-success status then
                    // goes on to handleResponseError.
                    if (status == ResponseStatus.EMAIL_NOT_VERIFIED) {
                        // user and fragment.user are the same object since the copy above, so
                        // these calls change one user.
                        user.setUserId(fragment.userId)
                        (fragment.user as ViewerUser).setPending(false)
                        (fragment.user as ViewerUser).verifiedState().update(false)
                        fragment.presenter.notifyUserChanged()
                        fragment.isUserUpdated = true
                    }
                    fragment.handleResponseError(responseResult.status, responseResult.message, alertView, secondary as AlertView)
                }
                return
            }
            else -> {
                // The fallback branch handles every kind other than 0, 1 and 2.
                val zoomEvent = obj as ZoomEvent
                val matrix = target as Matrix
                val scale = zoomEvent.scale
                // preScale multiplies the matrix in place on the right. For example, an identity
                // matrix with scale 2 becomes a uniform 2x scale.
                matrix.preScale(scale, scale)
                val aiToolsHolderViewModel = (primary as BlemishFixManualFragment).aiToolsViewModel()
                if (aiToolsHolderViewModel != null) {
                    // The bitmap is only updated when the fragment returns a view model. It
                    // receives the matrix after the zoom, which keeps accumulating across events.
                    aiToolsHolderViewModel.updateBitmap(secondary as Bitmap, matrix)
                }
                return
            }
        }
    }

    companion object {
        /**
         * decode reads the contiguous slices of this table; each call site gives start, end and
         * key.
         */
        private val encoded = shortArrayOf(131, 203, 215, 214, 204, 129, 6538, 6557, 6539, 6551, 6541, 6538, 6555, 6557, 6539,
                7498, 7490, 7502, 7494, 7491, 11826, 11835, 11814, 11833, 11829, 11808, 11900, 11898, 11898, 11898, 11901,
                8027, 8025, 8008, 8047, 8008, 8014, 8021, 8018, 8027, 7956, 7954, 7954, 7954, 7957, 1598, 1590, 1594, 1586,
                1591, 1540, 1582, 1579, 1599, 1594, 1583, 1598, 1540, 1579, 1598, 1589, 1599, 1586, 1589, 1596)

        // XOR-decodes the slice [start, end) of the encoded table with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The output length is end - start. For example, decode(20, 31, ...) yields 11 chars,
            // start == end yields an empty string, and end past the table throws.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // Each char is the table entry XORed with the key, taking the low 16 bits of the
                // result.
                chars[i] = (encoded[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
