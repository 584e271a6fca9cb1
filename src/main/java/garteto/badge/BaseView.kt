package garteto.badge

import android.content.Context
import android.widget.FrameLayout

/** The base of the badge views: a frame that holds a badge's parts. */
open class BaseView(context: Context) : FrameLayout(context)
