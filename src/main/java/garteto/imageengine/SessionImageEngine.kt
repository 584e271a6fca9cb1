/*
 * Adapts an RXSession to the ImageEngine base class. process wraps the input bitmap in an
 * EngineTask of kind 0 and runs it through the base class's execute, and provideSession hands the
 * session to callers. The buffers and Describable slots are public mutable state that nothing in
 * this class reads or writes.
 */
package garteto.imageengine

import android.graphics.Bitmap
import com.beautify.studio.common.imageEngine.ImageEngine
import com.picsart.picore.jninative.imageing.buffer.BufferInt
import com.picsart.picore.x.RXSession
import garteto.config.EngineConfig
import garteto.renderer.Describable
import garteto.renderer.RenderValue
import garteto.sticker.ImageLayer

class SessionImageEngine(@JvmField val session: RXSession, engineConfig: EngineConfig) : ImageEngine<ImageLayer>(engineConfig) {

    @JvmField
    var config: RenderValue? = null

    @JvmField
    var inputBuffer = BufferInt()

    @JvmField
    var leftSlot: Describable? = null

    @JvmField
    var outputBuffer = BufferInt()

    @JvmField
    var resultSlot: Describable? = null

    @JvmField
    var rightSlot: Describable? = null

    @JvmField
    var tempBuffer = BufferInt()

    /**
     * Always reports false, whatever the session or config.
     */
    override fun isSupported(): Boolean = false

    override fun process(bitmap: Bitmap, data: ImageLayer): Any? {
        // Only the bitmap and this engine go into the task; the data layer argument is not passed
        // on.
        return execute(EngineTask(0, this, bitmap))
    }

    override fun provideSession(): RXSession = session
}
