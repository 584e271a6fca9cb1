/*
 * Adapts an RXSession to the ImageEngine base: loadBitmap posts a TaskInvoker and process returns
 * the result of executing a RenderCallable, each given this engine so they can reach its session
 * and shared fields; caching is reported as off.
 */
package garteto.imagecache

import android.graphics.Bitmap
import com.beautify.studio.common.imageEngine.ImageEngine
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import com.picsart.picore.x.RXSession
import garteto.dispatch.TaskInvoker
import garteto.values.CheckerBoardEffect
import garteto.effects.EditPipeline
import garteto.effects.RenderValue
import garteto.engine.BitmapStore
import garteto.engine.EngineConfig
import garteto.render.RenderCallable
import garteto.sticker.BitmapMatrixItem

/**
 * Image engine that works on top of an [RXSession].
 */
class ImageSessionEngine(
    val session: RXSession,
    settings: EngineConfig
) : ImageEngine<BitmapMatrixItem>(settings), BitmapStore {

    /**
     * These four fields start as null and are not assigned anywhere in this class.
     */
    var imageBuffer: ImageBuffer8? = null
    var checkerBoardEffect: CheckerBoardEffect? = null
    var renderValue: RenderValue? = null
    var editPipeline: EditPipeline? = null

    override fun loadBitmap(bitmap: Bitmap) {
        post(TaskInvoker(9, bitmap, this))
    }

    override fun process(bitmap: Bitmap, bitmapMatrixItem: BitmapMatrixItem): Any? {
        return execute(RenderCallable(this, 1, bitmap, bitmapMatrixItem))
    }

    /**
     * Always false, whatever the given settings hold.
     */
    override fun isCacheEnabled(): Boolean {
        return false
    }

    override fun provideSession(): RXSession {
        return session
    }
}
