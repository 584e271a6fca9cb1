package garteto.dispatch

import garteto.editing.EditPipeline

/** Holds an edit's render pipeline, once the edit has made it. */
open class PipelineHolder {
    @JvmField
    var pipeline: EditPipeline? = null
}
