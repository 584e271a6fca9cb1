package garteto.relight

import android.graphics.Bitmap
import android.graphics.Matrix
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.curve.CurveSource

/** What the relight renders: each face's parameters, the photo, the matrix that places it, the faces and the tool. */
class RelightRenderData(
    @JvmField val faces: List<FaceRenderParams>,
    @JvmField val bitmap: Bitmap,
    @JvmField val matrix: Matrix,
    @JvmField val curves: List<CurveSource>,
    @JvmField val tool: BeautifyTools
)
