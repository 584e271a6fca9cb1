/*
 * Turns a pattern spec into a media Pattern. It checks the image, gradient and pattern parts in
 * that order and returns from the first one that is set. A gradient is built as linear, radial or
 * conic, whichever is found first. The caller's image-data function is passed through to the
 * resolver. The class also acts as a task failure listener, and its companion rebuilds message
 * strings from a keyed table and offers static logging and length helpers.
 */
package garteto.x4

import com.google.android.gms.tasks.OnFailureListener
import com.picsart.logger.PALog
import com.picsart.media.primitives.Pattern
import com.picsart.media.primitives.Point
import com.picsart.media.primitives.gradient.GenConicalGradient
import com.picsart.media.primitives.gradient.GenLinearGradient
import com.picsart.media.primitives.gradient.GenRadialGradient
import garteto.Az.PatternSpec
import garteto.PH.DoubleVector
import garteto.TH.ImageDescriptor
import garteto.xz.ImageDataMapper
import garteto.xz.Mappers
import garteto.yz.PatternResolver

internal class PatternConverter : OnFailureListener {

    fun toPattern(pattern: Any, getImageData: Function2<String, String, ImageDescriptor>): Any {
        // The cast throws ClassCastException for any argument that is not a PatternSpec.
        pattern as PatternSpec

        // An image takes priority, so gradient and pattern are never read when an image is also
        // set.
        pattern.image?.let { image ->
            val pixmap = ImageDataMapper.map(image)

            // Only the uri of the mapped pixmap reaches the result.
            return Pattern.fromImage(pixmap.uri)
        }

        pattern.gradient?.let { spec ->
            val stopMapper = Mappers.gradientStopMapper
            val linear = spec.linear
            // Linear beats radial and radial beats conic, and only the first non-null kind is
            // built.
            val gradient = if (linear != null) {
                // Stops are mapped one by one, so their order in the spec is kept.
                val stops = linear.stops.map { stop -> stopMapper.map(stop) }
                val angle = linear.angle.value

                GenLinearGradient(stops, angle)
            } else {
                val radial = spec.radial
                if (radial != null) {
                    val stops = radial.stops.map { stop -> stopMapper.map(stop) }
                    val center = Point(radial.center.x, radial.center.y)
                    // Width and height are kept apart, so the radial extent can differ on each
                    // axis.
                    val radius = DoubleVector(radial.size.width, radial.size.height)

                    GenRadialGradient(stops, center, radius)
                } else {
                    // Reached only when linear and radial are both null, so a gradient with no
                    // kind set throws here.
                    val conic = spec.conic ?: throw IllegalArgumentException(decode(31, 185, 4521))
                    val stops = conic.stops.map { stop -> stopMapper.map(stop) }
                    val center = Point(conic.center.x, conic.center.y)
                    val angle = conic.angle.value

                    GenConicalGradient(stops, center, angle)
                }
            }

            // The gradient is passed by name alongside the GRADIENT type.
            return Pattern(Pattern.Type.GRADIENT, gradient = gradient)
        }

        pattern.pattern?.let { p ->
            val name = PatternResolver.name(p)
            // The resolver receives getImageData, so the uri depends on what the caller's function
            // returns.
            val uri = PatternResolver.data(p, getImageData)
            // The size comes straight from the spec, while the name and uri come from the
            // resolver.
            val descriptor = ImageDescriptor(p.width, p.height, name, uri)

            return Pattern.fromDescriptor(descriptor)
        }

        // Reached only when image, gradient and pattern are all null.
        throw IllegalArgumentException(decode(192, 236, 823))
    }

    override fun onFailure(exception: Exception) {
        // The exception goes to the logger as its third argument, with null in between.
        PALog.d(decode(238, 254, 14355), null, exception)
    }

    companion object {
        private val encoded = shortArrayOf(1833, 1830, 1827, 1827, 1794, 1824, 1835, 1834, 1827, 8334, 8332, 8321,
                8321, 8335, 8332, 8334, 8326, 6400, 6401, 6412, 6417, 6410, 6423, 4673, 4692, 4679, 4674, 4687, 4675,
                4680, 4690, 4586, 4550, 4572, 4549, 4557, 4489, 4551, 4550, 4573, 4489, 4554, 4550, 4551, 4575, 4556,
                4571, 4573, 4489, 4556, 4557, 4544, 4573, 4550, 4571, 4489, 4590, 4571, 4552, 4557, 4544, 4556, 4551,
                4573, 4489, 4573, 4550, 4489, 4569, 4571, 4544, 4548, 4544, 4573, 4544, 4575, 4556, 4489, 4590, 4571,
                4552, 4557, 4544, 4556, 4551, 4573, 4489, 4552, 4570, 4489, 4552, 4549, 4549, 4489, 4590, 4571, 4552,
                4557, 4544, 4556, 4551, 4573, 4487, 4549, 4544, 4551, 4556, 4552, 4571, 4485, 4489, 4590, 4571, 4552,
                4557, 4544, 4556, 4551, 4573, 4487, 4571, 4552, 4557, 4544, 4552, 4549, 4489, 4552, 4551, 4557, 4489,
                4590, 4571, 4552, 4557, 4544, 4556, 4551, 4573, 4487, 4554, 4550, 4551, 4544, 4554, 4489, 4574, 4556,
                4571, 4556, 4489, 4551, 4572, 4549, 4549, 4487, 4489, 4605, 4545, 4556, 4571, 4556, 4489, 4544, 4570,
                4489, 4551, 4550, 4573, 4545, 4544, 4551, 4558, 4489, 4573, 4550, 4489, 4554, 4550, 4551, 4575, 4556,
                4571, 4573, 4487, 4237, 4233, 4229, 4227, 4225, 7271, 7270, 881, 862, 859, 859, 791, 858, 856, 851,
                850, 859, 791, 852, 856, 834, 859, 851, 791, 857, 856, 835, 791, 853, 850, 791, 852, 856, 857, 833,
                850, 837, 835, 850, 851, 791, 835, 856, 791, 871, 854, 835, 835, 850, 837, 857, 13024, 13053, 14435,
                14433, 14460, 14448, 14454, 14432, 14432, 14405, 14458, 14455, 14454, 14460, 14423, 14450, 14439,
                14450)

        // Rebuilds a string from a slice of [encoded], XOR-ing every entry with [key].
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result has end - start characters, so decode(238, 254, k) yields 16. The slice
            // must lie inside encoded, or the array access throws.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }

        // Length of the part of [text] between [start] and [offset] + [count].
        @JvmStatic
        fun substringLength(offset: Int, count: Int, start: Int, text: String): Int =
                text.subSequence(start, offset + count).toString().length

        /**
         * Joins the pieces in order, and StringBuilder prints null as "null". For example, prefix
         * "a=", first 1, separator ", " and second null log "a=1, null".
         */
        @JvmStatic
        fun logConcat(prefix: String, first: Any?, separator: String, second: Any?, tag: String) {
            PALog.a(tag, StringBuilder(prefix).append(first).append(separator).append(second).toString())
        }
    }
}
