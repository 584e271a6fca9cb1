/*
 * Groups prompt lists under six JSON keys (male, female, dog, cat, other and couple), parsed by
 * Gson as the prompts of a PromptPackage. Each list holds Prompt objects, so equals and hashCode
 * rely on Prompt's own equality, in list order. toString prints every list, including the private
 * one, between decoded labels.
 */
package garteto.beauty

import com.google.gson.annotations.SerializedName

class PromptCategories {

    @SerializedName("male")
    var males: List<Prompt>? = null; private set

    @SerializedName("female")
    var females: List<Prompt>? = null; private set

    @SerializedName("dog")
    var dogs: List<Prompt>? = null; private set

    @SerializedName("cat")
    var cats: List<Prompt>? = null; private set

    /**
     * Unlike the other lists, this one has no public getter. Only code inside this class reads it,
     * as equals, hashCode and toString do.
     */
    @SerializedName("other")
    private var others: List<Prompt>? = null

    @SerializedName("couple")
    var couples: List<Prompt>? = null; private set

    /**
     * Lists are compared element by element, and order matters, so the same prompts in a different
     * order make two instances unequal. A null list equals only null, never an empty list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromptCategories) return false

        if (males != other.males) return false
        if (females != other.females) return false
        if (dogs != other.dogs) return false
        if (cats != other.cats) return false
        if (others != other.others) return false
        if (couples != other.couples) return false

        return true
    }

    /**
     * A null list contributes 0, while an empty list contributes 1, the hash of an empty
     * java.util.List. So null and empty stay distinct here, just as in equals.
     */
    override fun hashCode(): Int {
        var result = males?.hashCode() ?: 0
        result = 31 * result + (females?.hashCode() ?: 0)
        result = 31 * result + (dogs?.hashCode() ?: 0)
        result = 31 * result + (cats?.hashCode() ?: 0)
        result = 31 * result + (others?.hashCode() ?: 0)
        result = 31 * result + (couples?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = decode(0, 19, 29393).plus(males).plus(decode(19, 28, 29440))
            .plus(females).plus(decode(28, 34, 16554)).plus(dogs)
            .plus(decode(34, 40, 20851)).plus(cats).plus(decode(40, 48, 22129))
            .plus(others).plus(decode(48, 57, 18780)).plus(couples).plus(decode(57, 58, 18453))

    private companion object {
        // XOR-encoded text used by toString
        private val ENCODED = shortArrayOf(29313, 29347, 29374, 29372, 29345, 29349, 29346, 29313, 29360, 29347, 29360,
                29372, 29346, 29433, 29372, 29360, 29373, 29364, 29420, 29484, 29472, 29542, 29541, 29549, 29537, 29548,
                29541, 29501, 16518, 16522, 16590, 16581, 16589, 16535, 20831, 20819, 20752, 20754, 20743, 20814, 22109,
                22097, 22046, 22021, 22041, 22036, 22019, 22092, 18800, 18812, 18751, 18739, 18729, 18732, 18736, 18745,
                18785, 18492)

        // Each output character is the Short at start + index widened to Int, XORed with key and
        // cut to a Char. The ranges toString uses run from 0-19 to 57-58 with no gaps.
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
