/*
 * Holds the state of a beautify editing session and forwards engine callbacks as tasks: loading
 * and stage changes go through runTask, step changes and rendering through postTask, and bitmap
 * processing through submitTask, whose result is returned. Its mutable fields are filled in by
 * other code, such as ArrowPathBuilder's kind 0 branch, which sets processed and executionContext.
 */
package garteto.beautify5

import android.graphics.Bitmap
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import com.picsart.picore.x.RXSession
import garteto.buffers.BufferCopier
import garteto.callbacks.BeautifyCallbacks
import garteto.engine.EngineConfig
import garteto.enginebase.SessionEngine
import garteto.loading.BitmapLoadAction
import garteto.values.CheckerBoardEffect
import garteto.pipeline.EditPipeline
import garteto.pipeline.ExecutionContext
import garteto.pipeline.RenderValue
import garteto.stage.StageChangeAction
import garteto.step.StepChangeAction
import garteto.tasks.RenderAction
import garteto.tasks.SessionTask

class BeautifyImageSession(
    val rxSession: RXSession,
    val describer: Describable,
    config: EngineConfig
) : SessionEngine(config) {
    var processed: EditPipeline? = null
    var effect: CheckerBoardEffect? = null
    var executionContext: ExecutionContext? = null
    var renderValue: RenderValue? = null
    var buffer: ImageBuffer8? = null
    var output: EditPipeline? = null

    override fun loadBitmap(bitmap: Bitmap) {
        runTask(SessionTask(8, bitmap, this))
    }

    /**
     * Null callbacks pass the nullable cast, while an object of any other type throws.
     */
    override fun processBitmap(bitmap: Bitmap, callbacks: Any?): Any? {
        val beautifyCallbacks = callbacks as BeautifyCallbacks?
        return submitTask(BitmapLoadAction(bitmap, 1, beautifyCallbacks, this))
    }

    override fun isReady(): Boolean = false

    override fun getSession(): RXSession = this.rxSession

    override fun onStepChanged(step: Int) {
        postTask(StepChangeAction(this, step, 1))
    }

    override fun onStageChanged(stage: Int) {
        runTask(StageChangeAction(this, stage))
    }

    /**
     * Nothing happens until buffer has been set; once it has, the bitmap is copied into that
     * buffer before the render task is posted with it.
     */
    override fun applyBitmap(bitmap: Bitmap) {
        val buffer = this.buffer
        if (buffer != null) {
            BufferCopier.copy(buffer, bitmap)
            postTask(RenderAction(9, this, buffer))
        }
    }
}
