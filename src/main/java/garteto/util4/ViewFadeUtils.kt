package garteto.util4

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner

import com.picsart.extensions.android.show

import garteto.actions.FadeEndAction
import garteto.observers.LifecycleObserverWrapper

/**
 * Utilities for simple fade animations of Android Views.
 */
object ViewFadeUtils {

    /**
     * Outside a fragment, findFragment throws IllegalStateException, and the context is tried
     * instead. Yields null if the context is not a LifecycleOwner either.
     */
    @JvmStatic
    val ViewGroup.lifecycleOwner: LifecycleOwner?
        get() = try {
            // Attempts to get the appropriate fragment for the child view, which is where the appropriate lifecycle is provided.
            FragmentManager.findFragment<Fragment>(this)
        } catch (ex: IllegalStateException) {
            null
        } ?: context as? LifecycleOwner

    @JvmStatic
    fun View.fadeIn(onSuccess: () -> Unit = {}) {
        // Starts from fully transparent, so the fade runs 0 to 1 even on a visible view.
        alpha = 0f
        show()
        val handler = Handler(Looper.getMainLooper())

        val animator = animate()
            ?.alpha(1f)
            ?.setListener(FadeInListener(handler, onSuccess))

        // A stop observer is added only when the view tree has a lifecycle owner; otherwise
        // nothing is hooked to stop.
        ViewTreeLifecycleOwner.get(this)?.let {
            val observer = LifecycleObserverWrapper(onStop = FadeEndAction(11, handler, animator))
            it.lifecycle.addObserver(observer)
        }
    }

    @JvmStatic
    fun View.fadeOut(onSuccess: () -> Unit = {}) {
        val handler = Handler(Looper.getMainLooper())

        // Alpha is not reset first, so the fade starts from the current alpha.
        val animator = animate()
            ?.alpha(0f)
            ?.setListener(
                ResultSink(
                    handler, this, onSuccess
                ))

        ViewTreeLifecycleOwner.get(this)?.let {
            val observer = LifecycleObserverWrapper(onStop = FadeEndAction(14, handler, animator))
            it.lifecycle.addObserver(observer)
        }
    }
}
