package com.picsart.studio.editor.tool.motion

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The motion tool's canvas. */
open class MotionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
