package garteto.Az

/**
 * A fill as a setting describes it: one of an image, a gradient or a named pattern.
 */
class PatternSpec(
    val image: Image? = null,
    val gradient: Gradient? = null,
    val pattern: Source? = null
) {
    /** An image fill taken straight from its uri. */
    class Image(val uri: String, val width: Int, val height: Int)

    /** One of linear, radial or conic is set. */
    class Gradient(val linear: Linear? = null, val radial: Radial? = null, val conic: Conic? = null)

    class Linear(val stops: List<Stop>, val angle: Angle)

    class Radial(val stops: List<Stop>, val center: Center, val size: Size)

    class Conic(val stops: List<Stop>, val center: Center, val angle: Angle)

    /** color is "#RRGGBB" or "#AARRGGBB"; position runs from 0 to 1 along the gradient. */
    class Stop(val color: String, val position: Double)

    /** In degrees. */
    class Angle(val value: Double)

    class Center(val x: Double, val y: Double)

    class Size(val width: Double, val height: Double)

    /** A pattern tile whose image data is looked up by its name in its collection. */
    class Source(val name: String, val collection: String, val width: Int, val height: Int)
}
