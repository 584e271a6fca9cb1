package garteto.canvas

/** The canvas settings that a tool's preview render is built with: whether the tool's effect is on. */
class CanvasSettings(@JvmField val enabled: Boolean)
