package garteto.values

/** A point input of a tool's image graph. */
class PointHandle
