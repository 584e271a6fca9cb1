package garteto.uiutils

/** The tablet check under the name that this package's callers import. */
typealias TabletChecker = garteto.device.TabletChecker
