/*
 * Holds one prompt entry parsed by Gson: a category name, a prompt text, a negative prompt text
 * and an optional count, all readable outside but set only through reflection. equals and hashCode
 * cover the same four properties, and toString joins decoded labels with the values.
 */
package garteto.beauty

import com.google.gson.annotations.SerializedName

class Prompt {
    @SerializedName("category_name")
    var categoryName: String? = null; private set

    @SerializedName("prompt")
    var prompt: String? = null; private set

    @SerializedName("negativePrompt")
    var negativePrompt: String? = null; private set

    /**
     * This is a boxed Int?, so a missing count stays null instead of becoming 0. In hashCode, null
     * and 0 both contribute 0.
     */
    @SerializedName("count")
    var count: Int? = null; private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Prompt) return false

        if (categoryName != other.categoryName) return false
        if (prompt != other.prompt) return false
        if (negativePrompt != other.negativePrompt) return false
        if (count != other.count) return false

        return true
    }

    /**
     * For example, with only count = 5 set, result stays 0 through the three string steps and ends
     * as 31 * 0 + 5 = 5.
     */
    override fun hashCode(): Int {
        var result = categoryName?.hashCode() ?: 0
        result = 31 * result + (prompt?.hashCode() ?: 0)
        result = 31 * result + (negativePrompt?.hashCode() ?: 0)
        result = 31 * result + (count?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = decode(0, 26, 17865).plus(categoryName).plus(decode(26, 35, 23191)).plus(prompt).plus(decode(35, 52, 24218))
            .plus(negativePrompt).plus(decode(52, 60, 29712)).plus(count).plus(decode(60, 61, 17479))

    private companion object {
        // XOR-encoded text used by toString
        private val ENCODED = shortArrayOf(17817, 17851, 17830, 17828, 17849, 17853, 17850, 17817, 17832, 17851, 17832,
                17828, 17889, 17834, 17832, 17853, 17836, 17838, 17830, 17851, 17840, 17799, 17832, 17828, 17836, 17908,
                23227, 23223, 23271, 23269, 23288, 23290, 23271, 23267, 23210, 24246, 24250, 24308, 24319, 24317, 24315,
                24302, 24307, 24300, 24319, 24266, 24296, 24309, 24311, 24298, 24302, 24231, 29756, 29744, 29811, 29823,
                29797, 29822, 29796, 29741, 17518)

        // Returns the ENCODED slice from start up to, but not including, end, with each entry
        // XORed with key. The ranges toString uses run from 0-26 to 60-61, and each one ends where
        // the next begins.
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
