package garteto.imagesession

import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import garteto.rxvalues.Image8Value

/** The preview engine's session: the values that its render steps keep on it while they build the preview graph. */
class PreviewEngineSession {

    /** The brush mask that the render was given, as an image of the graph. */
    var auxOutput: Image8Value? = null

    /** The buffer of the preview's mask, at the working size. */
    var cachedBuffer: ImageBuffer8? = null

    /** [cachedBuffer] as an image of the graph, the target that the blend step runs over. */
    var outputTarget: Image8Value? = null

    /** The effect flag (1 on, 0 off) that the last blend step fed into the graph. */
    var inputHandler: Int? = null
}
