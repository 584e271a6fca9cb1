/*
 * Adapts an RXGLSession to ImageEngine for optional LutParams: execute hands runTask a LutTask
 * holding the bitmap, this engine and the params, and caching is reported off.
 */
package garteto.glengine

import android.graphics.Bitmap
import com.beautify.studio.common.imageEngine.ImageEngine
import com.picsart.picore.x.RXGLSession
import com.picsart.picore.x.RXSession
import garteto.lut.LutTask

class GlLutEngine(@JvmField val session: RXGLSession) : ImageEngine<LutParams?>(0) {
    override fun isCacheable(): Boolean {
        return false
    }

    public override fun execute(bitmap: Bitmap, params: LutParams?): Any? {
        return runTask(LutTask(bitmap, this, params))
    }

    public override fun getSession(): RXSession {
        return session
    }
}
