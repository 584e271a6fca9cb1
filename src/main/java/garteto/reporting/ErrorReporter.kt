package garteto.reporting

/** Reports the app's non-fatal errors: garteto.logging holds it. */
typealias ErrorReporter = garteto.logging.ErrorReporter
