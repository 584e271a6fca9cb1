/*
 * Adapts an RXGLSession to ImageEngine for optional MaskParams: execute hands runTask a
 * LayerCallback holding the bitmap, the mask params and this engine, and caching is reported off.
 */
package garteto.glengine

import android.graphics.Bitmap
import com.beautify.studio.common.imageEngine.ImageEngine
import com.picsart.picore.x.RXGLSession
import com.picsart.picore.x.RXSession
import garteto.imageengine.LayerCallback

class GlMaskEngine(@JvmField val session: RXGLSession) : ImageEngine<MaskParams?>(0) {
    override fun isCacheable(): Boolean {
        return false
    }

    public override fun execute(bitmap: Bitmap, maskParams: MaskParams?): Any? {
        return runTask(LayerCallback(bitmap, maskParams, this))
    }

    public override fun getSession(): RXSession {
        return session
    }
}
