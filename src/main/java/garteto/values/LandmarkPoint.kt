package garteto.values

/** A curve of face landmarks that a tool's image graph takes as input. */
class LandmarkPoint
