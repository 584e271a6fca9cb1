package com.socialin.android.photo.draw

import android.content.Context
import androidx.appcompat.widget.AppCompatSeekBar

/** The brush settings' seek bar, with the background that the buttons beside it take. */
open class BrushSettingsSeekBar(context: Context, @JvmField val backgroundValue: BackgroundValue) : AppCompatSeekBar(context) {
    /** A background, by its drawable resource. */
    class BackgroundValue(@JvmField val resourceId: Int)
}
