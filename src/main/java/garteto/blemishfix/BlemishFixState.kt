/*
 * Groups five SingleEventLiveData holders: a visibility flag, an applied flag, a preview Bitmap,
 * an integer intensity and a ToolMode.
 */
package garteto.blemishfix

import android.graphics.Bitmap
import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import garteto.beautify3.SingleEventLiveData

class BlemishFixState(
    val visible: SingleEventLiveData<Boolean>,
    val applied: SingleEventLiveData<Boolean>,
    val previewBitmap: SingleEventLiveData<Bitmap>,
    val intensity: SingleEventLiveData<Int>,
    val toolMode: SingleEventLiveData<ToolMode>

)
