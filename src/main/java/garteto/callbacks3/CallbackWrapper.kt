package garteto.callbacks3

import android.animation.AnimatorSet
import garteto.classid.ClassIdentifier
import picsart.colorpickerviews.advancepicker.AdvancePicker

// Runs one of several callbacks on the target, chosen by kind.
public class CallbackWrapper(@JvmField public val target: Any, @JvmField public val kind: Int) : Function1<Any?, Any?> {

    /**
     * kind picks the branch: 0 notifies picker listeners, 1 calls N, any other value cancels the
     * AnimatorSet. target must be of the type that branch casts to.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // passes the picked color to every listener of the picker
        0 -> {
            // arg must be a Number here; null or another type throws.
            val value = (arg as Number).toInt()
            (target as AdvancePicker).listeners?.forEach { listener -> listener.invoke(value) }
            Unit
        }
        1 -> (target as kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a).N(arg as ClassIdentifier)
        else -> {
            (target as AnimatorSet).cancel()
            Unit
        }
    }
}
