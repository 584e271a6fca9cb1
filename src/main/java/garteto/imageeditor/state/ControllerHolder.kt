package garteto.imageeditor.state

/** Holds the screen that owns the image editor's controller. */
class ControllerHolder(@JvmField val owner: ControllerOwner)
