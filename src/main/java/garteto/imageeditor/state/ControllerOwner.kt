package garteto.imageeditor.state

import garteto.imageeditor.ImageEditorController

/** A screen that owns the image editor's controller. */
interface ControllerOwner {
    val controller: ImageEditorController
}
