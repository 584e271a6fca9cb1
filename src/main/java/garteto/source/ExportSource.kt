package garteto.source

/**
 * The source an export is saved from, as a saved export request names it.
 */
class ExportSource
