/*
 * Runs a follow-up step when an animation finishes, and the constructor that built the listener
 * chooses the step. The bottom-bar constructor stores tag 0 with the bar, so the end callback
 * calls d() on it. The fragment constructor stores tag 1 with the fragment, so the end callback
 * may reapply the fit.
 */
package garteto.animation4

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.picsart.studio.editor.tool.fit.FitFragment
import garteto.fitsettings.FitSettings

class AnimationEndListener private constructor(private val tag: Int, private val target: Any) : AnimatorListenerAdapter() {

    constructor(fragment: FitFragment) : this(1, fragment)
    constructor(bar: BaseTransientBottomBar<*>, dismissEvent: Int) : this(0, bar)

    override fun onAnimationEnd(animation: Animator) {
        when (tag) {
            0 -> {
                val bar = target as BaseTransientBottomBar<*>
                bar.d()
            }
            else -> {
                val fragment = target as FitFragment
                // Returns without acting if the fragment has no binding or the binding gives no
                // toggle button.
                val button = fragment.binding?.toggleButton ?: return
                val settings = fragment.fitViewModel().settingsHolder.value as FitSettings?
                if (settings?.isEnabled() == true && button.isChecked) {
                    fragment.applyFit(false, true)
                }
            }
        }
    }

}
