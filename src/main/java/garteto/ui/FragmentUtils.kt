package garteto.ui

import android.app.Activity
import android.app.ProgressDialog
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Screen helpers of the tools: a short message, the progress shown over an activity while it waits, and
 * closing a fragment.
 */
object FragmentUtils {
    private val progress = WeakHashMap<Activity, WeakReference<ProgressDialog>>()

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
        val dialog = progress[activity]?.get() ?: ProgressDialog(activity).apply {
            isIndeterminate = true
            setCancelable(false)
        }.also { progress[activity] = WeakReference(it) }
        if (!dialog.isShowing) dialog.show()
    }

    @JvmStatic
    fun onHideProgress(activity: Activity?) {
        if (activity == null) return
        progress.remove(activity)?.get()?.takeIf { it.isShowing }?.dismiss()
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
