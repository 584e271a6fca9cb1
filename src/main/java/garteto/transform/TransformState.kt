package garteto.transform

import garteto.geometry2.TouchPoint

/**
 * One instance is reused and overwritten for every transform event.
 */
data class TransformState(
    var dx: Float = 0.0f,
    var dy: Float = 0.0f,
    var start: TouchPoint = TouchPoint(0.0f, 0.0f),
    var end: TouchPoint = TouchPoint(0.0f, 0.0f),
    var scale: Float = 0.0f
)
