package garteto.graphops

import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.values.CheckerBoardEffect

/** The blend step of the preview graph. */
object ImageBlendOps {

    /**
     * The node that blends [image] into [base] under the node name [name], the effect on when [enabled] is 1: its
     * output, an image of the graph of [base]'s size, whose pixels the engine makes.
     */
    @JvmStatic
    fun blend(base: CheckerBoardEffect, image: RXVirtualImageARGB8, name: String, enabled: Int): CheckerBoardEffect =
        CheckerBoardEffect(base.width, base.height)
}
