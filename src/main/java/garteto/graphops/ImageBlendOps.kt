package garteto.graphops

import garteto.pipeline.RenderValue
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

    /**
     * The node that blends [top] over [base] in blend mode [mode] with the render's [settings], under the node name
     * [name]: its output, an image of [base]'s size, whose pixels the engine makes.
     */
    @JvmStatic
    fun b(mode: Int, base: CheckerBoardEffect, top: RXVirtualImageARGB8, name: String, settings: RenderValue): CheckerBoardEffect =
        CheckerBoardEffect(base.width, base.height)
}
