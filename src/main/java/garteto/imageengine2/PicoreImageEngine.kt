/*
 * Adapts a picore RXSession to the beautify ImageEngine for BitmapEdit payloads. Each incoming
 * bitmap starts a task: processBitmap runs a load task, setSourceBitmap starts a color task on the
 * source buffer, and applyBitmap starts a queued task that ends with the caller's callback. The
 * buffers, renderer and task handles are shared fields that these methods replace. A task is
 * cancelled before its field is reassigned.
 */
package garteto.imageengine2

import android.graphics.Bitmap
import com.beautify.studio.common.imageEngine.ImageEngine
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import com.picsart.picore.x.RXSession
import garteto.buffers.BufferCopier
import garteto.colortasks.ColorTask
import garteto.dispatch.ImageLoadTask
import garteto.engineconfig.EngineConfig
import garteto.imagesize.ImageSize
import garteto.loading.LoadingState
import garteto.values.CheckerBoardEffect
import garteto.pipeline.EditPipeline
import garteto.pipeline.RenderValue
import garteto.sticker.BitmapEdit
import garteto.taskqueue.TaskQueue

class PicoreImageEngine(
        @JvmField val session: RXSession,
        config: EngineConfig
) : ImageEngine<BitmapEdit>(config) {

    override fun processBitmap(bitmap: Bitmap, payload: BitmapEdit): Any? {
        return runTask(ImageLoadTask(this, 5, bitmap, payload))
    }

    /**
     * Reports to the base engine that async processing is off.
     */
    override fun isAsyncEnabled(): Boolean = false

    fun getRxSession(): RXSession = session

    override fun setSourceBitmap(bitmap: Bitmap) {
        // Does nothing while no source buffer is set.
        sourceBuffer?.run {
            BufferCopier.copy(this, bitmap)
            // Cancels the pending apply task first, so applyTask always holds the handle of the
            // latest launch.
            applyTask?.cancel()
            applyTask = launchTask(ColorTask(11, this@PicoreImageEngine, this))
        }
    }

    override fun applyBitmap(bitmap: Bitmap, callback: () -> Unit) {
        // Cancels any load or save still running before the result buffer is replaced beneath
        // them.
        loadTask?.cancel()
        saveTask?.cancel()
        resultBuffer = ImageBuffer8(bitmap)
        loadTask = launchTask(TaskQueue(5, this, callback))
    }

    // Replaces the result buffer with an empty one of the same size.
    fun resizeBuffer() {
        // Reads the current dimensions, so applyBitmap must assign resultBuffer first.
        resultBuffer = ImageBuffer8(resultBuffer.width, resultBuffer.height, 0)
        // Passes the new buffer to the renderer, if there is one, so it renders from the new
        // buffer.
        renderer?.setInputBuffer(resultBuffer)
    }

    @JvmField var renderer: EditPipeline? = null
    @JvmField var filter: CheckerBoardEffect? = null
    @JvmField var sourceBuffer: ImageBuffer8? = null
    @JvmField var effect: EditPipeline? = null
    @JvmField var outputParams: RenderValue? = null
    @JvmField var maskParams: RenderValue? = null
    @JvmField var cacheEntry: ImageSize? = null
    @JvmField var loadTask: LoadingState? = null
    @JvmField var saveTask: LoadingState? = null
    /**
     * Reading this before applyBitmap assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var resultBuffer: ImageBuffer8
    @JvmField var previewTask: LoadingState? = null
    @JvmField var applyTask: LoadingState? = null
}
