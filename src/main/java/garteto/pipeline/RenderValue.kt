package garteto.pipeline

/** A value of an edit's image graph that its steps take (a colour, a number, a setting of the render). */
open class RenderValue
