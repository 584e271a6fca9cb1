package garteto.gesture

/** The canvas layers' hold-to-compare listener under the name that this package's layers import. */
typealias ReleaseListener = garteto.touch.ReleaseListener
