package garteto.geometry2

/** A pinch's change of zoom: the factor by which the scale changes. */
class ZoomEvent(@JvmField val scale: Float)
