/*
 * Holds one crop ratio option read from JSON by Gson, whose SerializedName keys map onto the
 * properties, plus a runtime isFlipped flag that is not part of the JSON. flip turns a reversible
 * option around in place by inverting its ratio, reversing its source and toggling the flag.
 * equals and hashCode compare the seven JSON-mapped properties. toString builds a text form from
 * the properties and labels produced by decode.
 */
package garteto.gA

import com.facebook.appevents.t
import com.facebook.appevents.u
import com.facebook.appevents.y
import com.google.gson.annotations.SerializedName
import garteto.Db.AlertViewFactory

class RatioItem {

    @SerializedName("id")
    lateinit var id: String
        private set

    @SerializedName("image")
    lateinit var image: String

    @SerializedName("title")
    lateinit var title: String
        private set

    @SerializedName("source")
    lateinit var source: String
        private set

    @SerializedName("ratio")
    var ratio = 0f

    @SerializedName("reversible")
    var reversible = false
        private set

    @SerializedName("reverse_title")
    var reverseTitle: String? = null
        private set

    /**
     * Not compared in equals or hashCode; flip toggles it, so after an odd number of flips it is
     * true.
     */
    @JvmField
    var isFlipped = false

    fun flip() {
        // Non-reversible items ignore the call, leaving ratio, source and isFlipped untouched.
        if (reversible) {
            // This is float division: 0.75 becomes about 1.333, and a second flip brings it back
            // to 0.75 up to rounding. A ratio of 0 becomes Infinity rather than throwing.
            ratio = 1 / ratio
            source = AlertViewFactory.reverse(source)
            isFlipped = !isFlipped
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else{
            if (other !is RatioItem) {
                return false
            } else {
                val item = other
                if (id != item.id) {
                    return false
                } else if (image != item.image) {
                    return false
                } else if (title != item.title) {
                    return false
                } else if (source != item.source) {
                    return false
                } else if (ratio.compareTo(item.ratio) != 0) {
                    return false
                } else if (reversible != item.reversible) {
                    return false
                } else if (reverseTitle != item.reverseTitle) {
                    return false
                }
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Like equals, this reads lateinit properties, so an item that Gson has not filled throws
        // UninitializedPropertyAccessException.
        var result = id.hashCode()
        result = result * 31 + image.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + source.hashCode()
        result = result * 31 + ratio.hashCode()
        // 1231 and 1237 are the values Java's Boolean.hashCode gives for true and false.
        result = result * 31 + if (reversible) 1231 else 1237
        // A null reverseTitle contributes 0, in step with equals treating two nulls as equal.
        result = result * 31 + (reverseTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val builder = t.p(decode(7, 20, 21621), id, decode(20, 28, 20921), image, decode(28, 36, 19335))
        y.o(builder, title, decode(36, 45, 23779), source, decode(45, 53, 18360))
        return u.r(
            builder.append(ratio).append(decode(53, 66, 28761)).append(reversible).append(decode(66, 81, 20849)),
            reverseTitle,
            decode(81, 82, 30641)
        )
    }

    companion object {
        private val encoded = shortArrayOf(
            2958, 3009, 3031, 3014, 2975, 2957, 2956, 21543, 21524, 21505, 21532, 21530, 21564,
            21505, 21520, 21528, 21597, 21532, 21521, 21576, 20885, 20889, 20944, 20948, 20952, 20958, 20956, 20868,
            19371, 19367, 19443, 19438, 19443, 19435, 19426, 19386, 23759, 23747, 23696, 23692, 23702, 23697, 23680,
            23686, 23774, 18324, 18328, 18378, 18393, 18380, 18385, 18391, 18309, 28789, 28793, 28715, 28732, 28719,
            28732, 28715, 28714, 28720, 28731, 28725, 28732, 28772, 20829, 20817, 20739, 20756, 20743, 20756, 20739,
            20738, 20756, 20773, 20760, 20741, 20765, 20756, 20812, 30616
        )

        // Decodes an XOR-encoded string from the table above.
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
