package garteto.history

/** A step of a tool's history. */
interface Command
