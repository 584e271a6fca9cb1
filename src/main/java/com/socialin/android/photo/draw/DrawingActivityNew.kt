package com.socialin.android.photo.draw

import android.app.Activity
import android.content.BroadcastReceiver

/**
 * The drawing screen.
 */
open class DrawingActivityNew : Activity() {

    /** The screen's receiver of broadcasts that other apps may send too. */
    abstract class DrawingReceiver : BroadcastReceiver()
}
