package garteto.history

import android.graphics.PointF

/** A step of the face transformation's history: the face's points at that step. */
class FaceTransformHistoryAction(@JvmField val facePoints: List<PointF>) : Command
