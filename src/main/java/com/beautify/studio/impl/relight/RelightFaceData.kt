package com.beautify.studio.impl.relight

import android.graphics.PointF

/**
 * The relight settings of one face: the brightness and spread slider values and where the light
 * stands, in normalized image coordinates (null until placed).
 */
data class RelightFaceData(
    var brightness: Int = 0,
    var spread: Int = 0,
    var lightPosition: PointF? = null
)
