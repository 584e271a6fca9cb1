/*
 * Image engine over an RXSession for OverlayLayer edits that reports itself as unsupported. It
 * queues a FadeEndAction for plain renders and returns runForResult's value for a LazyTask. It
 * also caps working size through maxDimension, which calculateScaledSize can lower as a side
 * effect.
 */
package garteto.stretch2

import android.graphics.Bitmap
import android.util.Size
import com.beautify.studio.common.imageEngine.ImageEngine
import com.picsart.picore.x.RXSession
import com.picsart.pitools.stretch.TextureCoordsMorphing
import garteto.actions.FadeEndAction
import garteto.scaling.ImageScaler
import garteto.values.CheckerBoardEffect
import garteto.engine.BitmapStore
import garteto.engine.EngineConfig
import garteto.render.LazyTask
import garteto.sticker.OverlayLayer

class StretchImageEngine(
    override val session: RXSession,
    config: EngineConfig
): ImageEngine<OverlayLayer>(config), BitmapStore {

    override val isSupported: Boolean
        get() = false

    var morphing: TextureCoordsMorphing? = null

    var inputBuffer: CheckerBoardEffect? = null

    var outputBuffer: CheckerBoardEffect? = null

    /**
     * Upper bound on the longer image side. It starts at 1024 and can only shrink, through
     * calculateScaledSize.
     */
    var maxDimension = 1024

    override fun renderBitmap(src: Bitmap) {
        runTask(FadeEndAction(6, src, this))
    }

    override fun renderWithParams(src: Bitmap, transform: OverlayLayer): Any? {
        return runForResult(LazyTask(this, 2, src, transform))
    }

    /**
     * If the longer side exceeds maxDimension, ImageScaler scales the size down to that limit.
     * Otherwise the original size is kept and maxDimension drops to the longer side. For example,
     * an 800x600 bitmap sets the limit to 800, so a later 2000x1000 bitmap is scaled to fit 800.
     */
    override fun calculateScaledSize(src: Bitmap): Size {
        val maxSize = src.width.coerceAtLeast(src.height)
        return if (maxSize > maxDimension) {
            ImageScaler.scale(Size(src.width, src.height), maxDimension)
        } else {
            maxDimension = maxSize
            Size(src.width, src.height)
        }
    }
}
