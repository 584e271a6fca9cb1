package com.picsart.studio.editor.core

import android.graphics.Path

/** The editor's path, as the drawing code hands it to the canvas. */
open class ParcelablePath() : Path() {
    /** A copy of [path]. */
    constructor(path: Path) : this() {
        set(path)
    }
}
