package garteto.U4

/** A tool event's analytics: the session's base parameters, the event record and the image size. */
typealias RelightAnalytics = garteto.relight3.RelightAnalytics
