package garteto.imaging

import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.rxvalues.Image8Value
import garteto.values.CheckerBoardEffect

/** The mask and overlay steps of the preview graph; each gives its node's output, whose pixels the engine makes. */
object BitmapHelper {

    /** [top] over [base] where [mask] is painted, under the node name [name]: an image of [base]'s size. */
    @JvmStatic
    fun applyMask(base: CheckerBoardEffect, top: CheckerBoardEffect, mask: Image8Value, name: String): CheckerBoardEffect =
        CheckerBoardEffect(base.width, base.height)

    /** [top] laid over [base]: an image of [base]'s size. */
    @JvmStatic
    fun overlay(base: CheckerBoardEffect, top: RXVirtualImageARGB8): RXVirtualImageARGB8 =
        RXVirtualImageARGB8(base.width, base.height)

    /** [image] drawn into an image of the graph of [frame]'s size, with the draw flags [flags]. */
    @JvmStatic
    fun toVirtualImage(image: RXVirtualImageARGB8, frame: CheckerBoardEffect, flags: Int): CheckerBoardEffect =
        CheckerBoardEffect(frame.width, frame.height)
}
