package garteto.imaging

import garteto.pipeline.EditPipeline
import com.picsart.picore.x.RXNode
import com.picsart.picore.x.RXValueImpl
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.pipeline.RenderNode
import garteto.pipeline.RenderValue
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

    /**
     * [source] seen through [mask] in the edit's [pipeline], under the node name [node] when given ([defaults] marks
     * the arguments left at their defaults): an image of [source]'s size.
     */
    @JvmStatic
    fun k(source: CheckerBoardEffect, mask: CheckerBoardEffect, pipeline: EditPipeline, node: String?, defaults: Int): CheckerBoardEffect =
        CheckerBoardEffect(source.width, source.height)

    /** [output] set to show [image]: [output] itself, given the pixels of [image] when it holds some. */
    @JvmStatic
    fun g(output: CheckerBoardEffect, image: RXVirtualImageARGB8): CheckerBoardEffect {
        if (image is CheckerBoardEffect && image.buffer != null) {
            output.buffer = image.buffer
        }
        return output
    }

    /** [image] drawn into an image of the graph of [frame]'s size, with the draw flags [flags]. */
    @JvmStatic
    fun toVirtualImage(image: RXVirtualImageARGB8, frame: CheckerBoardEffect, flags: Int): CheckerBoardEffect =
        CheckerBoardEffect(frame.width, frame.height)

    /** The node that blends [top] over [base] in blend mode [mode], under the node name [name], on when [enabled]: its output. */
    @JvmStatic
    fun blend(mode: Int, base: RXValueImpl, top: RXValueImpl, name: String, enabled: RenderNode): RXValueImpl =
        RXValueImpl(RXNode(listOf(base, top, enabled)))

    /** The node that adjusts [image] by the three float inputs: its output. */
    @JvmStatic
    fun adjust(image: RXValueImpl?, first: RenderValue, second: RenderValue, third: RenderValue): RXValueImpl =
        RXValueImpl(RXNode(listOf(image, first, second, third)))

    /** The node that lays [top] over [base] through [mask], under the node name [name] ([defaults] as in [k]): its output. */
    @JvmStatic
    fun overlay(base: CheckerBoardEffect, top: RXValueImpl, mask: Image8Value, name: String, defaults: Int): RXValueImpl =
        RXValueImpl(RXNode(listOf(base, top, mask)))

    /** The node that composes [top] over [base] in mode [mode] with the int input [amount] under [name]: its output. */
    @JvmStatic
    fun compose(mode: Int, base: CheckerBoardEffect, top: RXValueImpl, name: String, amount: RenderNode?): RXValueImpl =
        RXValueImpl(RXNode(listOf(base, top, amount)))
}
