package garteto.writer

/** A writer that a log sink hands its lines to. */
interface LogWriter
