package garteto.window

import android.view.View
import android.view.Window

/** The controller of a window's system bar style, for the content view that the window shows. */
class WindowStyleController(val window: Window, val contentView: View)
