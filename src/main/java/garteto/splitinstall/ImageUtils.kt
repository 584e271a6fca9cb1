/*
 * Gathers unrelated helpers in one class. The instance methods serve the implemented interfaces
 * with a vectorizing StrokeDetection and a PooledByteBuffer's size. The companion statics pack and
 * split longs, copy IconBadgeItems, map EXIF orientation to degrees, hash strings, wrap
 * exceptions, fill parameter maps and trim dates to whole seconds. Every fixed string they use
 * comes from one masked ENCODED table through decode.
 */
package garteto.splitinstall

import com.beautify.studio.settings.entity.BeautifyTools
import com.facebook.common.memory.PooledByteBuffer
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.picsart.editor.strokedetection.StrokeDetection
import com.picsart.editor.strokedetection.StrokeDetectionVectorizerImpl
import com.picsart.jedi.api.portal.MiniAppEntity
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.Formatter
import java.util.Locale
import garteto.items.IconBadgeItem
import garteto.items.ImageSource
import garteto.writer.LogWriter
import garteto.memory.Cache
import garteto.registry.Registrable
import garteto.sizing.SizeCalculator
import garteto.stroke.StrokeDetectionFactory
import garteto.icons.IconStyle
import garteto.text.ModelStringHelpers

class ImageUtils : StrokeDetectionFactory, SizeCalculator, Registrable {

    override fun createStrokeDetection(): StrokeDetection {
        return StrokeDetectionVectorizerImpl()
    }

    override fun sizeOf(o: Any): Int {
        // The cast throws ClassCastException for any other type, and the size is the byte count
        // the buffer reports.
        return (o as PooledByteBuffer).size()
    }

    companion object {
        @JvmField
        var logWriter: LogWriter? = null

        @JvmField
        var enabled: Boolean = false

        @JvmField
        var cacheHolder: Cache? = null

        /**
         * Slices in use: 19–26 for the digest name and the per-byte format, 55–92 for the log and
         * message arguments, and 92–204 for map keys and one constant value.
         */
        private val ENCODED = shortArrayOf(
            416, 488, 500, 501, 495, 418, 1350, 1348, 1365, 1379, 1368, 1365, 1348, 1362, 1289,
            1295, 1295, 1295, 1288, 965, 972, 957, 9795, 9814, 9812, 9758, 4987, 4960, 4956, 4987, 4989, 4966, 4961,
            4968, 4903, 4897, 4897, 4897, 4902, 5024, 5051, 5016, 5051, 5027, 5041, 5030, 5015, 5045, 5031, 5041, 5116,
            5114, 5114, 5114, 5117, 4241, 4268, 4279, 4273, 4260, 4256, 4285, 4283, 4282, 4340, 4283, 4279, 4279, 4257,
            4262, 4262, 4273, 4272, 4334, 4340, 2632, 2671, 2665, 2674, 2677, 2684, 2632, 2674, 2677, 2684, 2686, 2665,
            2654, 2659, 2671, 4812, 4822, 9155, 9173, 9171, 9156, 9177, 9183, 9182, 8058, 8047, 8050, 8040, 8045, 3068,
            3057, 5424, 5415, 5414, 5414, 5437, 5436, 9776, 9777, 9786, 9787, 9729, 9770, 9767, 9774, 9787, 8095, 8080,
            8092, 8084, 7093, 7100, 7093, 7101, 7093, 7102, 7076, 7589, 7594, 7599, 7589, 7597, 7577, 7605, 7593, 7603,
            7604, 7589, 7587, 7610, 7614, 7609, 7614, 7606, 7591, 7591, 7560, 7614, 7603, 1225, 1240, 1242, 1234, 1240,
            1246, 1244, 1254, 1232, 1245, 7786, 7798, 7803, 7790, 7804, 7797, 7784, 7799, 7749, 7788, 7807, 7784, 7785,
            7795, 7797, 7796, 7579, 7562, 7562, 7589, 7564, 7583, 7560, 7561, 7571, 7573, 7572, 8802, 8819, 8819, 8796,
            8810, 8813, 8816, 8823, 8802, 8815, 8815, 8806, 8807
        )

        // Decodes the XOR-masked characters ENCODED[start until end] with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }

        // Puts high into the upper and low into the lower 32 bits.
        @JvmStatic
        fun packLongs(high: Int, low: Int): Long {
            // The mask is needed. In packLongs(1, -1), -1 sign-extends to all ones, the mask keeps
            // 0xFFFFFFFF, and the result is 0x1FFFFFFFF; without the mask the upper half would be
            // all ones.
            return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
        }

        // Bit 4 of mask drops secondaryImageSource.
        @JvmStatic
        fun copyWith(
            item: IconBadgeItem<*>,
            imageSource: ImageSource?,
            title: String?,
            secondaryImageSource: ImageSource?,
            style: IconStyle?,
            tools: BeautifyTools?,
            mask: Int
        ): IconBadgeItem<*> {
            // For example, mask 4 or 6 yields null, while mask 1 or 3 keeps the passed source.
            val secondary = if ((mask and 4) != 0) null else secondaryImageSource
            // Only imageSource and title fall back to the item's own values; style and tools are
            // used as given even when null, and the other three slots are always null.
            return IconBadgeItem<Any?>(
                imageSource ?: item.imageSource,
                title ?: item.title,
                secondary,
                style,
                null,
                null,
                tools,
                null
            )
        }

        @JvmStatic
        fun exifRotationDegrees(orientation: Int): Int {
            // Orientation codes 3, 6 and 8 are the pure EXIF rotations; 1, the mirrored codes and
            // unknown values all map to 0.
            return when (orientation) {
                3 -> 180
                6 -> 90
                8 -> 270
                else -> 0
            }
        }

        @JvmStatic
        fun computeHash(value: String?): String? {
            // Returns null both for null input and when the digest algorithm is unavailable; in
            // that second case the exception message is first handed to u.x.
            var result: String? = null
            if (value == null) {
                return null
            }
            try {
                val bytes = value.toByteArray(Charsets.UTF_8)
                val digest = MessageDigest.getInstance(decode(19, 22, 904)).digest(bytes)
                val formatter = Formatter()
                for (b in digest) {
                    formatter.format(decode(22, 26, 9830), b)
                }
                val formatted = formatter.toString()
                result = formatted.lowercase(Locale.ROOT)
            } catch (e: NoSuchAlgorithmException) {
                com.facebook.appevents.u.x(decode(55, 75, 4308), e.message, decode(75, 90, 2587))
            }
            return result
        }

        @JvmStatic
        fun wrapException(exception: Exception?, message: String?): RuntimeException {
            // Returns the wrapper rather than throwing it, so callers write throw themselves. The
            // text is message joined with a short suffix by q.t, then passed with the exception
            // through ModelStringHelpers.formatMessage.
            val wrapped = RuntimeException(
                ModelStringHelpers.formatMessage(exception, com.facebook.appevents.q.t(message, decode(90, 92, 4854)))
            )
            // The fresh exception has no cause yet, so this single initCause call succeeds; a null
            // exception leaves the cause null.
            wrapped.initCause(exception)
            return wrapped
        }

        @JvmStatic
        fun putShareEvent(builder: MutableMap<String, Any?>, value: String?, firstValue: String?, secondValue: String?) {
            // Builds nested JSON. firstValue and secondValue sit at the top level, beside an inner
            // object holding value under two keys and one fixed string. The tree is stored under
            // one key, replacing any earlier builder entry. Gson's JsonPrimitive rejects null, so
            // a null argument throws before builder changes.
            val eventParams = JsonObject()
            val jsonPrimitive = JsonPrimitive(firstValue)
            eventParams.add(decode(92, 99, 9136), jsonPrimitive)
            val jsonPrimitive2 = JsonPrimitive(secondValue)
            eventParams.add(decode(99, 104, 7965), jsonPrimitive2)
            val eventParams2 = JsonObject()
            val jsonPrimitive3 = JsonPrimitive(value)
            eventParams2.add(decode(104, 106, 2965), jsonPrimitive3)
            val jsonPrimitive4 = JsonPrimitive(decode(106, 112, 5490))
            eventParams2.add(decode(112, 121, 9822), jsonPrimitive4)
            val jsonPrimitive5 = JsonPrimitive(value)
            eventParams2.add(decode(121, 125, 8177), jsonPrimitive5)
            eventParams.add(decode(125, 132, 7120), eventParams2)
            builder[decode(132, 144, 7622)] = eventParams
        }

        @JvmStatic
        fun putMiniAppEntity(builder: MutableMap<String, Any?>, entity: MiniAppEntity) {
            builder[decode(144, 154, 7639)] = entity.id
            builder[decode(154, 164, 1209)] = entity.name
            builder[decode(164, 180, 7706)] = entity.type
            builder[decode(180, 191, 7674)] = entity.source
            // True only when deepLink has a non-whitespace character; null, empty and blank links
            // all give false.
            builder[decode(191, 204, 8707)] = !entity.deepLink.isNullOrBlank()
        }

        @JvmStatic
        fun unpackLongs(combined: Long): Long {
            // Reverses packLongs' layout: 0x1FFFFFFFF gives high 1 and low -1, which go to m.b in
            // that order, and m.b's result is returned.
            return io.sentry.hints.m.b((combined shr 32).toInt(), (combined and 0xffffffffL).toInt())
        }

        // Drops the milliseconds of the date.
        @JvmStatic
        fun truncateToSecond(date: Date?): Date? {
            var result = date
            if (date != null) {
                val time = date.time
                // Subtracting the remainder rounds toward zero: 5250 ms becomes 5000, while -1250
                // ms becomes -1000 because Kotlin's % keeps the dividend's sign. A new Date is
                // returned and the input is left as it was.
                result = Date(time - time % 1000L)
            }
            return result
        }
    }
}
