package garteto.landmark

/** A face's landmarks, as the image engine's analysis of a photo gives them; a render's graph takes them as an input. */
class LandmarkGroup
