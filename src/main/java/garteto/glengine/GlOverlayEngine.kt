/*
 * Adapts an RXGLSession to ImageEngine for optional EngineParams: execute hands runTask a
 * BitmapTask2 holding the bitmap, the params and this engine, and caching is reported off.
 */
package garteto.glengine

import android.graphics.Bitmap
import com.beautify.studio.common.imageEngine.ImageEngine
import com.picsart.picore.x.RXGLSession
import com.picsart.picore.x.RXSession
import garteto.overlay.BitmapTask2

class GlOverlayEngine(@JvmField val session: RXGLSession) :
    ImageEngine<EngineParams?>(0) {
    override fun isCacheable(): Boolean {
        return false
    }

    public override fun execute(bitmap: Bitmap, params: EngineParams?): Any? {
        return runTask(BitmapTask2(bitmap, params, this))
    }

    public override fun getSession(): RXSession {
        return session
    }
}
