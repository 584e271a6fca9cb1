/*
 * Runnable that branches on a kind tag fixed by its constructors, so target always has the type
 * that the run branch casts it to.
 */
package garteto.render

import com.inmobi.media.q1
import com.inmobi.media.u
import garteto.util.AppUtils

class DispatchRunnable private constructor(
    val kind: Int,
    val value: Int,
    val target: Any
) : Runnable {
    constructor(c: RelightModel, b: Int) : this(0, b, c)
    constructor(b: Int, c: q1) : this(1, b, c)

    override fun run() {
        when (kind) {
            0 -> {
                val c = target as RelightModel
                c.run {
                    // The int value goes through mapPercent with bounds 0 and 44 before it reaches
                    // sliderA.
                    val percent = AppUtils.mapPercent(value.toFloat(), 0f, 44f)
                    sliderA.setValue(percent)
                }
            }

            else -> {
                val c = target as q1
                u.b(value, c)
            }
        }
    }
}
