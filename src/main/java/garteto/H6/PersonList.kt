package garteto.H6

import com.google.gson.annotations.SerializedName

/**
 * Wraps a Gson-parsed list of BodyPower records under the JSON key persons. Equality and hashing
 * come straight from the list, so they depend on BodyPower's field-by-field equals and hashCode.
 */
class PersonList {
    @SerializedName("persons")
    var persons: List<BodyPower>? = null
        private set

    // Builds a string from the stored values in [start, end), each XOR-ed with key
    private fun extern(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (index in 0 until end - start) {
            chars[index] = (transaction[start + index].toInt() xor key).toChar()
        }
        return String(chars)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Two lists match only if they have the same length and their elements match in order, and
        // a null list matches only null.
        return other is PersonList && persons == other.persons
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, and an empty list hashes to 1.
        return persons.hashCode()
    }

    override fun toString(): String {
        // String concatenation turns a null persons into the text "null". The ranges 0-28 and
        // 28-29 supply the text before and after the list.
        return extern(0, 28, 17968) + persons + extern(28, 29, 21253)
    }

    companion object {
        private val transaction = shortArrayOf(18034, 18015, 18004, 17993, 18037, 18014, 18008, 18001, 18014, 18003,
            18005, 18013, 18005, 18014, 17988, 18016, 18015, 18010, 18015, 17944, 17984, 18005, 17986, 17987, 18015,
            18014, 17987, 17933, 21292)

    }
}
