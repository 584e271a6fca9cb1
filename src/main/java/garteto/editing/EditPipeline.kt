package garteto.editing

import com.picsart.picore.jninative.imageing.image.ImageBuffer8

/** An edit's render pipeline in the image engine; the mask buffer that its steps read is handed to it. */
class EditPipeline {
    /** The mask buffer last handed to the pipeline, or null before the first. */
    var maskBuffer: ImageBuffer8? = null
        private set

    fun setBuffer(buffer: ImageBuffer8) {
        maskBuffer = buffer
    }
}
