/*
 * Applies each frame of a value animator to one of seven targets: an eye drawer, a fading overlay,
 * an eye color view, a dialog's animated view, a sliding settings panel, a centered view's path,
 * or a fade group. The type passed at construction fixes which branch runs. Every branch casts the
 * target without checking, so a mismatched pair throws on the first frame. Branches 0 and 5 get
 * their value through a helper call with strings rebuilt from the XOR table below; the others read
 * animatedValue or animatedFraction directly.
 */
package garteto.animation

import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.RectF
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.facebook.appevents.o
import com.picsart.studio.editor.beautify.eyeColor.EyeColorView
import com.tokens.radius.RadiusSystem
import garteto.effectsettings.SlidingSettingsFragment
import garteto.fade.FadeGroup
import garteto.nux.NuxDialogBinding
import garteto.overlay.FadingOverlay
import garteto.radius.RadiusValue
import garteto.centeredview.CenteredView

// [type] selects which kind of [target] this listener updates
class ValueAnimatorUpdater(val target: Any, val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(va: ValueAnimator) {
        // Types 0 to 5 each have a branch; any other value treats the target as a fade group.
        when (type) {
            0 -> {
                val progress = o.j(va, decode(142, 155, -16143), decode(155, 204, -14591)) as Float
                (target as AddEyeDrawer).animationProgress = progress
                target.callback?.onProgressChanged(false)
            }

            1 -> {
                val overlay = target as FadingOverlay
                val progress = va.animatedValue as Float
                // Only the overlay view's alpha changes; a non-Float animated value throws
                // ClassCastException.
                overlay.view.alpha = progress
            }

            2 -> {
                (target as EyeColorView).apply {
                    animationProgress = va.animatedValue as Float
                    invalidate()
                }
            }

            3 -> {
                (va.animatedValue as? Int)?.also { anim ->
                    (target as NuxDialogBinding).animatedObject.apply {
                        updateLayoutParams<ViewGroup.LayoutParams> { height = anim }
                    }
                }
            }

            4 -> {
                with(target as SlidingSettingsFragment) {
                    // Fraction 0 puts the panel one full container height above its rest position
                    // and fraction 1 puts it at 0; height 400 and fraction 0.25 give -300. A
                    // missing container gives 0.
                    slidingPanel?.translationY = (va.animatedFraction - 1) * (panelContainer?.measuredHeight ?: 0)
                }
            }

            5 -> {
                val animatedValue = o.j(va, decode(0, 2, -14811), decode(2, 49, -10126)) as Int
                with(target as CenteredView) {
                    // Centers a square whose side is animatedValue inside the width; width 100 and
                    // value 60 give an offset of 20, so the rect runs from 20 to 80, with the same
                    // offset used vertically.
                    val float = (measuredWidth - animatedValue) / 2.0f
                    val outLine = RectF(float, float, float + animatedValue, float + animatedValue)
                    // Resetting first keeps only the newest rounded rect in the path instead of
                    // adding one per frame.
                    path.reset()
                    path.addRoundRect(outLine, RadiusValue(RadiusSystem.CIRCLE.pxValue).rX, Path.Direction.CW)
                }
            }

            else -> {
                (target as FadeGroup).apply {
                    val progress = va.animatedValue as Float
                    // Each of the three views is optional; missing ones are skipped, and the rest
                    // share the same alpha.
                    primaryView?.alpha = progress
                    secondaryView?.alpha = progress
                    extraView?.alpha = progress
                }
            }
        }
    }

    companion object {
        private val ENCODED = shortArrayOf(
            -14772, -14767, -10212, -10233, -10210, -10210, -10158, -10223, -10221, -10212, -10212,
            -10211, -10234, -10158, -10224, -10217, -10158, -10223, -10221, -10239, -10234, -10158, -10234, -10211,
            -10158, -10212, -10211, -10212, -10145, -10212, -10233, -10210, -10210, -10158, -10234, -10229, -10238,
            -10217, -10158, -10215, -10211, -10234, -10210, -10213, -10212, -10148, -10181, -10212, -10234, -13553,
            -13544, -13547, -13556, -13540, -1005, -970, -1011, -1024, -1024, -1007, -985, -1020, -1018, -1010, -1022,
            -1001, -1014, -1008, -1013, -1023, -9027, -9050, -9025, -9025, -8973, -9040, -9038, -9027, -9027, -9028,
            -9049, -8973, -9039, -9034, -8973, -9040, -9038, -9056, -9049, -8973, -9049, -9028, -8973, -9027, -9028,
            -9027, -8962, -9027, -9050, -9025, -9025, -8973, -9049, -9046, -9053, -9034, -8973, -9038, -9027, -9033,
            -9055, -9028, -9030, -9033, -8963, -9051, -9030, -9034, -9052, -8963, -9083, -9030, -9034, -9052, -9068,
            -9055, -9028, -9050, -9053, -8963, -9057, -9038, -9046, -9028, -9050, -9049, -9085, -9038, -9055, -9038,
            -9026, -9056, -16249, -16240, -16227, -16252, -16236, -16208, -16225, -16232, -16228, -16240, -16251,
            -16226, -16253, -14481, -14476, -14483, -14483, -14559, -14494, -14496, -14481, -14481, -14482, -14475,
            -14559, -14493, -14492, -14559, -14494, -14496, -14478, -14475, -14559, -14475, -14482, -14559, -14481,
            -14482, -14481, -14548, -14481, -14476, -14483, -14483, -14559, -14475, -14472, -14479, -14492, -14559,
            -14486, -14482, -14475, -14483, -14488, -14481, -14545, -14521, -14483, -14482, -14496, -14475
        )

        // Decodes the characters in [start, end) of ENCODED with the given key
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (n in 0 until end - start) {
                chars[n] = (ENCODED[start + n].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
