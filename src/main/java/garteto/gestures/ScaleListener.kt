package garteto.gestures

/** The canvas layers' scale-gesture listener under the name that this package's layers import. */
typealias ScaleListener = garteto.touch.ScaleListener
