/*
 * Holds one Gson-mapped preset: a required id plus an optional localized key, icon, license and
 * params object. EffectItemMapper reads these fields to pick the item kind, its license tier, its
 * fallback cover and its parameters. Equality and hashing cover the same five fields, which keeps
 * instances consistent as map keys or in list comparisons. toString assembles decoded label
 * fragments around the values.
 */
package garteto.presets

import com.facebook.appevents.t
import com.facebook.appevents.y
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class PresetItem(
    @SerializedName("id")
    val presetId: String,

    @SerializedName("localizedKey")
    val localizedKey: String?,

    @SerializedName("icon")
    val icon: String?,

    @SerializedName("license")
    val license: String?,

    @SerializedName("params")
    val params: JsonObject?,
) {

    /**
     * Compares all five fields, so params equality depends on JsonObject's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresetItem) return false

        // The fields are checked in a different order from the constructor, but the set of fields
        // matches hashCode exactly, so equal items always hash equally.
        if (presetId != other.presetId) return false
        if (icon != other.icon) return false
        if (license != other.license) return false
        if (localizedKey != other.localizedKey) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        // presetId is hashed directly because it is declared non-null. The four nullable fields
        // each add 0 when null. For example, an item with only an id has a hash of
        // presetId.hashCode() multiplied by 31 four times.
        var result = presetId.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (license?.hashCode() ?: 0)
        result = 31 * result + (localizedKey?.hashCode() ?: 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The builder returned here is extended in place by the next call, so these three
        // statements must run in this order to keep the labels in sequence.
        val builder = t.p(decode(0, 21, 21621), presetId, decode(21, 28, 19322), icon, decode(28, 38, 29404))
        y.o(builder, license, decode(38, 53, 21623), localizedKey, decode(53, 62, 22052))
        return builder.append(params).append(decode(62, 63, 22214)).toString()
    }

    private companion object {
        val ENCODED = shortArrayOf(
            21565, 21524, 21532, 21511, 21542, 21505, 21516, 21529, 21520, 21564, 21505, 21520,
            21528, 21541, 21530, 21535, 21530, 21597, 21532, 21521, 21576, 19286, 19290, 19219, 19225, 19221, 19220,
            19271, 29424, 29436, 29360, 29365, 29375, 29369, 29362, 29359, 29369, 29409, 21595, 21591, 21531, 21528,
            21524, 21526, 21531, 21534, 21517, 21522, 21523, 21564, 21522, 21518, 21578, 22024, 22020, 22100, 22085,
            22102, 22085, 22089, 22103, 22041, 22255,
        )

        // Decodes an XOR-masked string stored in ENCODED.
        fun decode(start: Int, end: Int, key: Int): String {
            // decode reads ENCODED from start up to but not including end, XORing each entry with
            // key. Calling it with 62 and 63 therefore yields one character.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
