package garteto.XA

/** The tablet check under the name that this package's callers import. */
typealias TabletChecker = garteto.device.TabletChecker
