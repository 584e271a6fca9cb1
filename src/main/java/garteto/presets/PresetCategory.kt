/*
 * Holds a Gson-mapped category: a nullable id, a nullable localized name and its presets. Equality
 * and hashing cover all three fields, so two categories with equal presets lists compare equal.
 * toString joins decoded label fragments with the field values.
 */
package garteto.presets

import com.facebook.appevents.t
import com.facebook.appevents.x
import com.google.gson.annotations.SerializedName

class PresetCategory(
    @SerializedName("category_id")
    val categoryId: String?,

    @SerializedName("category_localized_name")
    val categoryLocalizedName: String?,

    @SerializedName("presets")
    val presets: List<PresetItem>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresetCategory) return false

        // Each field is compared with Kotlin ==, which is null-safe, so two null ids count as
        // equal. The presets lists compare element by element through PresetItem.equals.
        if (categoryId != other.categoryId) return false
        if (categoryLocalizedName != other.categoryLocalizedName) return false
        if (presets != other.presets) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0. Each step multiplies by 31, so field order changes the hash, and
        // the fields here are the ones equals checks.
        var result = categoryId?.hashCode() ?: 0
        result = 31 * result + (categoryLocalizedName?.hashCode() ?: 0)
        result = 31 * result + presets.hashCode()
        return result
    }

    override fun toString(): String {
        return x.o(
            t.p(decode(0, 33, 16632), categoryId, decode(33, 49, 23325), categoryLocalizedName, decode(49, 59, 29056)),
            presets,
            decode(59, 60, 17688),
        )
    }

    private companion object {
        val ENCODED = shortArrayOf(
            16560, 16537, 16529, 16522, 16555, 16524, 16513, 16532, 16541, 16571, 16537, 16524,
            16541, 16543, 16535, 16522, 16513, 16552, 16535, 16530, 16535, 16592, 16539, 16537, 16524, 16541, 16543,
            16535, 16522, 16513, 16561, 16540, 16581, 23345, 23357, 23409, 23410, 23422, 23420, 23409, 23412, 23399,
            23416, 23417, 23379, 23420, 23408, 23416, 23328, 29100, 29088, 29168, 29170, 29157, 29171, 29157, 29172,
            29171, 29117, 17713,
        )

        // Decodes an XOR-masked string stored in ENCODED.
        fun decode(start: Int, end: Int, key: Int): String {
            // The decoded length is end minus start. For example, decode(59, 60, 17688) reads the
            // single entry 59 and returns one character.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
