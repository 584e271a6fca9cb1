package com.beautify.studio.impl.relight.history

import android.graphics.PointF

/** One face's relight in a history step: its brightness and spread slider values and where its light stands. */
class RelightCommandFaceData(val brightness: Int, val spread: Int, val lightPosition: PointF)
