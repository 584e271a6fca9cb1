package garteto.radius

/** Corner radii in pixels, two for each corner (top left, top right, bottom right, bottom left), as Path takes them. */
class RadiusValue(val radius: FloatArray) {
    /** The same radius at every corner. */
    constructor(value: Float) : this(FloatArray(8) { value })
}
