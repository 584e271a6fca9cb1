/*
 * Renders a CollageState onto a bitmap. It stores the state's layers in items and runs a mode-0
 * RenderTask through the RXSession; that task rebuilds renderers and sets firstItem.
 */
package garteto.render

import android.graphics.Bitmap
import com.beautify.studio.common.imageEngine.ImageEngine
import com.picsart.picore.x.RXSession
import garteto.curve.CurveSource
import garteto.sticker.CollageState

class RenderController(val session: RXSession) : ImageEngine<CollageState>(0) {

    fun canSkip(): Boolean = false
    var firstItem: RelightModel? = null
    override fun render(b: Bitmap, value: CollageState): Any {
        items = value.layers
        return session.execute(RenderTask(b, 0, this, value))
    }

    var items: List<CurveSource> = ArrayList()
    val renderers = ArrayList<RelightModel>()

}
