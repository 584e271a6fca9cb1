/*
 * Applies each frame of a value animator to one of six kinds of view or controller, with the
 * integer type fixed at construction choosing which cast and update run. Some branches read the
 * frame value directly from the animator; others get it through a helper call whose string
 * arguments are rebuilt at runtime from a shared short table by XOR. Each branch casts the target
 * without checking, so a target that doesn't match its type throws ClassCastException on the first
 * frame.
 */
package garteto.animation

import android.animation.ValueAnimator
import android.graphics.Matrix
import com.facebook.appevents.o
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.picsart.editor.tools.ui.crop.CropView
import com.picsart.studio.editor.component.drawing.ToolView
import garteto.brushsettings.BrushSettingsController
import garteto.layerdraw.IdleState
import garteto.layerdraw.PulseRenderer

// [type] selects which kind of [target] this listener updates
class AnimatorUpdateHandler(val target: Any, val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(va: ValueAnimator) {
        // Types 0 to 4 have their own branches; every other value, negative ones included, falls
        // to the time-bar branch.
        when (type) {
            0 -> {
                val progress = o.j(va, decode(107, 120, -1124), decode(0, 49, -14698)) as Float
                (target as AddEyeDrawer).animationProgress = progress
                // Runs after the progress is stored and passes false; nothing happens if the
                // drawer has no callback set.
                target.callback?.onProgressChanged(false)
            }

            1 -> {
                val camera = (target as ToolView).camera
                val scale = va.animatedValue as Float
                camera.scale = scale
                // The listener gets the camera's base scale alongside the new scale, after the
                // camera already holds the new value.
                camera.listener.onScaleChanged(camera.baseScale, scale)
            }

            2 -> {
                // A safe cast: a non-Matrix value leaves the crop transform unchanged, but the
                // view is still redrawn.
                val matrix = va.animatedValue as? Matrix
                (target as CropView).apply {
                    matrix?.let { transformMatrix.set(it) }
                    invalidate()
                }
            }

            3 -> {
                o.j(va, decode(49, 58, -903), decode(0, 49, -14698)) as Float
                // Only the type checks on the target and its state are left here
                (target as PulseRenderer).state as IdleState
            }

            4 -> {
                val value = o.j(va, decode(58, 60, -15351), decode(60, 107, -10423)) as Int
                (target as BrushSettingsController).apply {
                    animatedValue = value
                    invalidateSelf()
                }
            }

            else -> {
                (target as DefaultTimeBar).apply {
                    F = va.animatedValue as Float
                    invalidate(a)
                }
            }
        }
    }

    companion object {
        private val ENCODED = shortArrayOf(
            -14600, -14621, -14598, -14598, -14666, -14603, -14601, -14600, -14600, -14599, -14622,
            -14666, -14604, -14605, -14666, -14603, -14601, -14619, -14622, -14666, -14622, -14599, -14666, -14600,
            -14599, -14600, -14661, -14600, -14621, -14598, -14598, -14666, -14622, -14609, -14618, -14605, -14666,
            -14595, -14599, -14622, -14598, -14593, -14600, -14664, -14640, -14598, -14599, -14601, -14622, -1000,
            -1001, -1008, -1004, -1000, -1011, -1008, -1002, -1001, -15264, -15235, -10457, -10436, -10459, -10459,
            -10391, -10454, -10456, -10457, -10457, -10458, -10435, -10391, -10453, -10452, -10391, -10454, -10456,
            -10438, -10435, -10391, -10435, -10458, -10391, -10457, -10458, -10457, -10396, -10457, -10436, -10459,
            -10459, -10391, -10435, -10448, -10439, -10452, -10391, -10462, -10458, -10435, -10459, -10464, -10457,
            -10393, -10496, -10457, -10435, -1046, -1027, -1040, -1047, -1031, -1059, -1038, -1035, -1039, -1027, -1048,
            -1037, -1042
        )

        // Decodes the characters in [start, end) of ENCODED with the given key
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result has end minus start characters, and each one is the table entry at the
            // same offset XORed with key; for example, start 49 and end 58 yield nine characters.
            val chars = CharArray(end - start)
            for (n in 0 until end - start) {
                chars[n] = (ENCODED[start + n].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
