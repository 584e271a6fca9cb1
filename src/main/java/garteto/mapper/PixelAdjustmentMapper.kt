/*
 * Turns a BodyPower into a ParamMap of six named power values, with the names rebuilt from a short
 * table on each call; a null input gives ParamMap().
 */
package garteto.mapper

import garteto.H6.BodyPower
import garteto.geometry.ParamMap
import garteto.mappers.Mapper

class PixelAdjustmentMapper : Mapper<BodyPower?, ParamMap> {
    override fun map(from: BodyPower?): ParamMap {
        // Every key is present even when its power is null, because each missing power becomes 0.
        // mapOf keeps the listed order when the map is iterated.
        return from?.let {
            ParamMap(
                mapOf(
                    decode(0, 10, -17109) to (it.armsPower ?: 0),
                    decode(10, 20, -22210) to (it.legsPower ?: 0),
                    decode(20, 35, -21504) to (it.shouldersPower ?: 0),
                    decode(35, 46, -17789) to (it.waistPower ?: 0),
                    decode(46, 56, -19667) to (it.hipsPower ?: 0),
                    decode(56, 68, -18025) to (it.heightPower ?: 0)
                )
            )
        } ?: ParamMap()
    }

    companion object {
        /**
         * The six name slices run contiguously from 0 to 68, so resizing one name moves the bounds
         * of every later slice.
         */
        private val encodedChars = shortArrayOf(
            -17078, -17063, -17082, -17064, -17036, -17061, -17084, -17060, -17074, -17063, -22190,
            -22181, -22183, -22195, -22175, -22194, -22191, -22199, -22181, -22196, -21389, -21400, -21393, -21387,
            -21396, -21404, -21403, -21390, -21389, -21409, -21392, -21393, -21385, -21403, -21390, -17676, -17694,
            -17686, -17680, -17673, -17700, -17677, -17684, -17676, -17690, -17679, -19643, -19644, -19619, -19618,
            -19598, -19619, -19646, -19622, -19640, -19617, -17921, -17934, -17922, -17936, -17921, -17949, -17976,
            -17945, -17928, -17952, -17934, -17947
        )

        // Decodes the XOR-encoded characters in [start, end) with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Entries and keys here are negative. toInt sign-extends and toChar keeps only the
                // low 16 bits, so the XOR still yields one char per entry.
                chars[index] = (encodedChars[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
