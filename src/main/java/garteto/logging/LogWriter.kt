package garteto.logging

/** The writer that a log sink hands its lines to, under the name that the image helpers import. */
typealias LogWriter = garteto.writer.LogWriter
