package garteto.output

/**
 * Where a dispatched task's result goes.
 */
interface ResultSink
