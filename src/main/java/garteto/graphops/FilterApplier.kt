package garteto.graphops

import com.picsart.picore.RXGraph.ShapeOfResult
import com.picsart.picore.x.RXNode
import com.picsart.picore.x.RXValueImpl
import garteto.values.CheckerBoardEffect

/** Reads values off the images of the preview graph. */
object FilterApplier {

    /** The shape of [image] (its width and height), read under the node name [name]. */
    @JvmStatic
    fun shapeOf(image: CheckerBoardEffect, name: String): ShapeOfResult = ShapeOfResult(image.width, image.height)

    /**
     * The node that analyses [image] (a face's landmarks), under the node name [name] ([defaults] marks the arguments
     * left at their defaults): its result, whose value the engine computes.
     */
    @JvmStatic
    fun analyze(image: CheckerBoardEffect, name: String, defaults: Int): Analysis = Analysis(RXValueImpl(RXNode(listOf(image))))

    /** The output of an analysis node. */
    class Analysis(val result: RXValueImpl)
}
