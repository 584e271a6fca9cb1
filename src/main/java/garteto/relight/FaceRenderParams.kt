package garteto.relight

import android.graphics.PointF
import garteto.curve.CurveSource

/**
 * What the relight renders a face with: its brightness and spread, where the light stands, the face, and the paths
 * of the render library, its model and the face's parameters file.
 */
class FaceRenderParams(
    @JvmField val brightness: Int,
    @JvmField val spread: Int,
    @JvmField val lightPosition: PointF,
    @JvmField val face: CurveSource,
    @JvmField val libraryPath: String,
    @JvmField val modelPath: String,
    @JvmField val faceParamsPath: String
)
