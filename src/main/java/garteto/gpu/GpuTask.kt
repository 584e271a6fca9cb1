package garteto.gpu

import android.util.Size
import com.picsart.picore.x.RXGPUSession
import com.picsart.picore.x.RXSession
import garteto.preview.BitmapProcessor
import garteto.scaling.ImageScaler
import garteto.beautifyanalytics.ImageSize

/**
 * A task run on a GPU session, by [kind]. Kind 2 works out the size that an image of [size] takes on [session]:
 * [size] brought down, in proportion, to the longest side the session's images may have; the size is kept on
 * [processor] as its cached size, and returned.
 */
class GpuTask(
    private val session: RXSession,
    private val kind: Int,
    private val size: ImageSize,
    private val processor: BitmapProcessor
) : () -> Any? {
    override fun invoke(): Any? {
        check(kind == 2) { "GpuTask kind $kind" }
        val fitted = ImageScaler.scale(Size(size.width, size.height), (session as RXGPUSession).maxTextureSize())
        val limited = ImageSize(fitted.width, fitted.height)
        processor.cachedSize = limited
        return limited
    }
}
