package garteto.parsing

/**
 * A request to draw a vector image, as the parsers of its parts are made for it.
 */
class RenderRequest
