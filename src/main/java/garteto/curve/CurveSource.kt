package garteto.curve

import android.graphics.Rect

/** A face that a tool works on; [sequence] is its rectangle on the screen. */
class CurveSource(val sequence: Rect)
