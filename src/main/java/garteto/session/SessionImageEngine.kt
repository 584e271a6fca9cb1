/*
 * Image engine over an RXSession for BitmapTransformItem edits. renderBitmap hands the source to a
 * ColorTask, and renderWithParams returns whatever runForResult yields for a BitmapJob. The engine
 * passes itself to both as a BitmapStore, exposing four nullable state fields that start out null.
 */
package garteto.session

import android.graphics.Bitmap
import com.beautify.studio.common.imageEngine.ImageEngine
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import com.picsart.picore.x.RXSession
import garteto.tasks.ColorTask
import garteto.jobs.BitmapJob
import garteto.values.CheckerBoardEffect
import garteto.pipeline.EditPipeline
import garteto.pipeline.RenderValue
import garteto.engine.BitmapStore
import garteto.engine.EngineConfig
import garteto.sticker.BitmapTransformItem

class SessionImageEngine(
    override val session: RXSession,
    config: EngineConfig
): ImageEngine<BitmapTransformItem>(config), BitmapStore {

    /**
     * Always true here, unlike the stretch engine, which reports false.
     */
    override val isSupported = true

    override fun renderBitmap(src: Bitmap) {
        runTask(ColorTask(8, src, this))
    }

    override fun renderWithParams(
        src: Bitmap,
        transform: BitmapTransformItem
    ): Any? {
        // The source and transform are packed into one job, and its outcome is returned to the
        // caller.
        return runForResult(BitmapJob(this, 2, src, transform))
    }

    var pipelineState: EditPipeline? = null

    var renderState: CheckerBoardEffect? = null

    var cacheState: RenderValue? = null

    var imageBuffer: ImageBuffer8? = null

}
