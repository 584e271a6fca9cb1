package garteto.sink

/** Where the app's logging helpers write warnings and errors (MiscUtils is one). */
interface LogSink
