/*
 * Adapts an RXGLSession to ImageEngine with a Unit parameter that carries nothing: execute hands
 * runTask a UnitTask built from 3, the bitmap and this engine.
 */
package garteto.glengine

import android.graphics.Bitmap
import com.beautify.studio.common.imageEngine.ImageEngine
import com.picsart.picore.x.RXGLSession
import com.picsart.picore.x.RXSession
import garteto.tasks.UnitTask

class GlVoidEngine(@JvmField val session: RXGLSession) :
    ImageEngine<Unit?>(0) {
    override fun isCacheable(): Boolean {
        return false
    }

    public override fun execute(bitmap: Bitmap, voidX: Unit?): Any? {
        return runTask(UnitTask(3, bitmap, this))
    }

    public override fun getSession(): RXSession {
        return session
    }
}
