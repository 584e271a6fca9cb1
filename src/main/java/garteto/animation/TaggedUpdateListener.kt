/*
 * Routes ValueAnimator updates to one of three behaviours chosen by the kind code, casting owner
 * and payload to different types in each branch. Kind 0 sets an EyeData radius from the animation
 * and asks the RedEyeDrawer payload's callback to redraw. Kind 1 forwards the owner, the payload
 * layout params and the animation to SwipeDismissTouchListener.a. Any other kind scales a holder's
 * animated view.
 */
package garteto.animation

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.beautify.studio.impl.common.drawers.EyeData
import com.braze.ui.inappmessage.listeners.SwipeDismissTouchListener
import com.picsart.studio.editor.tool.aireplace.EyeEditState

class TaggedUpdateListener(val kind: Int, val owner: Any, val payload: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The casts are unchecked, so an owner or payload of the wrong type for the chosen kind
        // throws ClassCastException on the first update.
        when (kind) {
            // The value read through the helper is cast to Float and stored as the radius, and the
            // safe call skips the redraw when the drawer has no callback.
            0 -> {
                (owner as EyeData).radius = com.facebook.appevents.o.j(animation, decryptString(51, 64, -16072), decryptString(64, 113, -13458)) as Float
                (payload as RedEyeDrawer).callback?.redraw(true)
            }
            // Needs owner to be a SwipeDismissTouchListener and payload to be
            // ViewGroup.LayoutParams.
            1 -> {
                SwipeDismissTouchListener.a(owner as SwipeDismissTouchListener, payload as ViewGroup.LayoutParams, animation)
            }
            else -> {
                // This branch reads its value from payload, not from the animation argument, so
                // payload must be a ValueAnimator; scaleX and scaleY get the same value, keeping
                // the scale uniform.
                val holder = owner as EyeEditState.Holder
                holder.binding.animatedView.scaleX = (payload as ValueAnimator).animatedValue as Float
                holder.binding.animatedView.scaleY = (payload as ValueAnimator).animatedValue as Float
            }
        }
    }

    companion object {
        private val encoded = shortArrayOf(
            -11547, -11528, -11810, -11835, -11812, -11812, -11888, -11821, -11823, -11810, -11810,
            -11809, -11836, -11888, -11822, -11819, -11888, -11821, -11823, -11837, -11836, -11888, -11836, -11809,
            -11888, -11810, -11809, -11810, -11875, -11810, -11835, -11812, -11812, -11888, -11836, -11831, -11840,
            -11819, -11888, -11813, -11809, -11836, -11812, -11815, -11810, -11874, -11786, -11812, -11809, -11823,
            -11836, -16050, -16039, -16044, -16051, -16035, -16007, -16042, -16047, -16043, -16039, -16052, -16041,
            -16054, -13568, -13541, -13566, -13566, -13490, -13555, -13553, -13568, -13568, -13567, -13542, -13490,
            -13556, -13557, -13490, -13555, -13553, -13539, -13542, -13490, -13542, -13567, -13490, -13568, -13567,
            -13568, -13501, -13568, -13541, -13566, -13566, -13490, -13542, -13545, -13538, -13557, -13490, -13563,
            -13567, -13542, -13566, -13561, -13568, -13504, -13528, -13566, -13567, -13553, -13542
        )

        // Decodes an XOR-encoded string from the table above.
        private fun decryptString(start: Int, end: Int, key: Int): String {
            // Builds end - start chars, each the table entry XORed with the negative key and cut
            // to its low 16 bits.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
