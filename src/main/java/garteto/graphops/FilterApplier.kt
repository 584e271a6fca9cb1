package garteto.graphops

import com.picsart.picore.RXGraph.ShapeOfResult
import garteto.values.CheckerBoardEffect

/** Reads values off the images of the preview graph. */
object FilterApplier {

    /** The shape of [image] (its width and height), read under the node name [name]. */
    @JvmStatic
    fun shapeOf(image: CheckerBoardEffect, name: String): ShapeOfResult = ShapeOfResult(image.width, image.height)
}
