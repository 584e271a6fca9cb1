package garteto.geometry2

/**
 * A touch position in view or image coordinates: Android's float point under the name the gesture code uses.
 */
typealias TouchPoint = android.graphics.PointF
