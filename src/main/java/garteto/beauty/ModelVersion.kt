/*
 * Holds a version string, a newModelEnabled flag and an optional AppConfig, which Gson fills from
 * the keys given by SerializedName, and gives them value semantics. Setters are private and no
 * shown code assigns the fields, so an instance made here keeps null, false and null unless
 * deserialization writes them. Equality reaches into AppConfig through its equals. toString places
 * the fields between fragments decoded from encodedStrings.
 */
package garteto.beauty

import com.google.gson.annotations.SerializedName

class ModelVersion {
    @SerializedName("version")
    var version: String? = null
        private set

    @SerializedName("newModelEnabled")
    var newModelEnabled: Boolean = false
        private set

    @SerializedName("params")
    var params: AppConfig? = null
        private set

    /**
     * version and the flag are checked together with Kotlin's null-safe inequality before params
     * is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is garteto.beauty.ModelVersion) {
            return false
        }
        if (this.version != other.version || this.newModelEnabled != other.newModelEnabled) {
            return false
        }
        val appConfig1 = this.params
        val appConfig2 = other.params
        return if (appConfig1 == null) appConfig2 == null else appConfig1 == appConfig2
    }

    /**
     * A true flag adds 1231 and false adds 1237; for example a null version, false flag and null
     * params give 1237*31 = 38347.
     */
    override fun hashCode(): Int {
        val str = this.version
        val hashCode4: Int =
            ((if (str != null) str.hashCode() else 0) * 31 + (if (this.newModelEnabled) 1231 else 1237)) * 31
        val appConfig = this.params
        val hashCode3 = appConfig?.hashCode() ?: 0
        return hashCode4 + hashCode3
    }

    override fun toString(): String {
        // Slices 0–31, 31–51, 51–60 and 60–61 are consecutive.
        return "${decode(0, 31, 19983)}${this.version}${decode(31, 51, 17330)}${this.newModelEnabled}${decode(
            51,
            60,
            21469
        )}${this.params}${decode(60, 61, 29190)}"
    }

    companion object {
        private val encodedStrings = shortArrayOf(
            20041,
            20078,
            20076,
            20074,
            20044,
            20064,
            20093,
            20093,
            20074,
            20076,
            20091,
            20070,
            20064,
            20065,
            20060,
            20090,
            20077,
            20059,
            20064,
            20064,
            20067,
            20092,
            20007,
            20089,
            20074,
            20093,
            20092,
            20070,
            20064,
            20065,
            20018,
            17310,
            17298,
            17371,
            17345,
            17404,
            17367,
            17349,
            17407,
            17373,
            17366,
            17367,
            17374,
            17399,
            17372,
            17363,
            17360,
            17374,
            17367,
            17366,
            17295,
            21489,
            21501,
            21421,
            21436,
            21423,
            21436,
            21424,
            21422,
            21472,
            29231
        )

        // XORs the slice [i, i2) of encodedStrings with the key i3
        private fun decode(i: Int, i2: Int, i3: Int): String {
            // CharArray throws when i2 is below i.
            val cArr = CharArray(i2 - i)
            for (index in 0 until i2 - i) {
                // The low 16 bits of each XOR result become one char.
                cArr[index] = (encodedStrings[i + index].toInt() xor i3).toChar()
            }
            return String(cArr)
        }
    }
}
