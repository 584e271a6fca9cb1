package garteto.ui

import android.app.Activity
import android.app.ProgressDialog
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import java.util.WeakHashMap

/**
 * Screen helpers of the tools: a short message, the progress shown over an activity while it waits, and
 * closing a fragment.
 */
object FragmentUtils {
    private val progress = WeakHashMap<Activity, ProgressDialog>()

    /** Shows {@code message} briefly over the activity; {@code duration} is a Toast length. */
    @JvmStatic
    fun showMessage(duration: Int, activity: Activity?, message: String?) {
        if (activity == null || activity.isFinishing || message.isNullOrEmpty()) return
        Toast.makeText(activity, message, duration).show()
    }

    /** Shows an indeterminate progress over the activity, once. */
    @JvmStatic
    fun onShowProgress(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        val dialog = progress.getOrPut(activity) {
            ProgressDialog(activity).apply {
                isIndeterminate = true
                setCancelable(false)
            }
        }
        if (!dialog.isShowing) dialog.show()
    }

    @JvmStatic
    fun onHideProgress(activity: Activity?) {
        if (activity == null) return
        progress.remove(activity)?.takeIf { it.isShowing }?.dismiss()
    }

    @JvmStatic
    fun isEmpty(items: Collection<*>?): Boolean = items == null || items.isEmpty()

    /** Closes a dialog fragment, or removes any other fragment from its manager. */
    @JvmStatic
    fun dismiss(fragment: Fragment?) {
        if (fragment == null || !fragment.isAdded) return
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        } else {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
}
