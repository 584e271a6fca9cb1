package garteto.geometry

import android.graphics.Path
import android.graphics.Rect

/** A face's outline: its rectangle and the paths around it and inside it. */
class FaceOutline(@JvmField val bounds: Rect, @JvmField val outer: Path, @JvmField val inner: Path)
