package garteto.shapes

/**
 * One shape of a face contour group: the shapes that a ShapeGroupState holds and compares.
 */
interface Shape
