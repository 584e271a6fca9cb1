/*
 * Holds an endpoint string, a newModelEnabled flag and an optional AppConfig, which Gson fills
 * from the keys in SerializedName, and gives them value semantics. It shares the JSON keys
 * newModelEnabled and params with ModelVersion and differs only in the first key. Because equals
 * tests the concrete type, an instance never equals a ModelVersion. Setters are private and
 * nothing shown assigns the fields outside deserialization.
 */
package garteto.beauty

import com.google.gson.annotations.SerializedName

class RemoteModelConfig {
    @SerializedName("endpoint")
    var endpoint: String? = null
        private set

    @SerializedName("newModelEnabled")
    var newModelEnabled: Boolean = false
        private set

    @SerializedName("params")
    var params: AppConfig? = null
        private set

    /**
     * endpoint and the flag are compared first, and the first mismatch returns false; params then
     * goes to AppConfig.equals, with null matching only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is garteto.beauty.RemoteModelConfig) {
            return false
        }
        if (this.endpoint != other.endpoint || this.newModelEnabled != other.newModelEnabled) {
            return false
        }
        val appConfig1 = this.params
        val appConfig2 = other.params
        return if (appConfig1 == null) appConfig2 == null else appConfig1 == appConfig2
    }

    /**
     * Computes (endpointHash*31 + flagHash)*31 + paramsHash, where the flag adds 1231 for true and
     * 1237 for false.
     */
    override fun hashCode(): Int {
        val str = this.endpoint
        val hashCode4: Int =
            ((if (str != null) str.hashCode() else 0) * 31 + (if (this.newModelEnabled) 1231 else 1237)) * 31
        val appConfig = this.params
        val hashCode3 = appConfig?.hashCode() ?: 0
        return hashCode4 + hashCode3
    }

    override fun toString(): String {
        // Slices 0–17, 17–37, 37–46 and 46–47 are consecutive.
        return "${decode(0, 17, 23871)}${this.endpoint}${decode(17, 37, 21554)}${this.newModelEnabled}${decode(
            37,
            46,
            21165
        )}${this.params}${decode(46, 47, 21982)}"
    }

    companion object {
        private val encodedStrings = shortArrayOf(
            23934,
            23894,
            23915,
            23888,
            23888,
            23891,
            23884,
            23831,
            23898,
            23889,
            23899,
            23887,
            23888,
            23894,
            23889,
            23883,
            23810,
            21534,
            21522,
            21595,
            21569,
            21628,
            21591,
            21573,
            21631,
            21597,
            21590,
            21591,
            21598,
            21623,
            21596,
            21587,
            21584,
            21598,
            21591,
            21590,
            21519,
            21121,
            21133,
            21213,
            21196,
            21215,
            21196,
            21184,
            21214,
            21136,
            22007
        )

        // XORs the slice [i, i2) of encodedStrings with the key i3
        private fun decode(i: Int, i2: Int, i3: Int): String {
            // A slice whose end is below its start, or that runs past the array end, throws.
            val cArr = CharArray(i2 - i)
            for (index in 0 until i2 - i) {
                // Each entry is reduced to one char from the low 16 bits of the XOR.
                cArr[index] = (encodedStrings[i + index].toInt() xor i3).toChar()
            }
            return String(cArr)
        }
    }
}
