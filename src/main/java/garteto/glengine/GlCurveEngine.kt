/*
 * Adapts an RXGLSession to ImageEngine for CropRect parameters: execute gives runTask an
 * EngineTask of kind 0, which crops the bitmap and stores the result on this engine.
 */
package garteto.glengine

import android.graphics.Bitmap
import com.beautify.studio.common.imageEngine.ImageEngine
import com.picsart.picore.x.RXGLSession
import com.picsart.picore.x.RXSession

class GlCurveEngine(@JvmField val session: RXGLSession) : ImageEngine<CropRect>(0) {
    override fun isCacheable(): Boolean {
        return false
    }

    public override fun execute(bitmap: Bitmap, param: CropRect): Any? {
        return runTask(EngineTask(param, 0, bitmap, this))
    }

    public override fun getSession(): RXSession {
        return session
    }
}
