/*
 * Carries export options mapped from JSON by Gson: a result path, a fade value, an auto-mode flag
 * and a private type string. equals and hashCode compare and mix all four in declaration order.
 * Null counts as a value of its own and hashes to 0. toString places each field's value after a
 * piece decoded by decrypt and ends with one more piece.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName

class ExportSettings {

    @SerializedName("result_path")
    val resultPath: String? = null

    @SerializedName("fade")
    val fade: Int? = null

    /**
     * Boolean? has three states: true, false, or null when Gson never set it.
     */
    @SerializedName("auto_mode")
    val autoMode: Boolean? = null

    @SerializedName("type")
    private val type: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExportSettings) return false
        if (resultPath != other.resultPath) return false
        if (fade != other.fade) return false
        if (autoMode != other.autoMode) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = if (resultPath != null) resultPath.hashCode() else 0
        result = 31 * result + if (fade != null) fade.hashCode() else 0
        // On the JVM, Boolean.hashCode gives 1231 for true and 1237 for false, and a null flag
        // adds 0.
        result = 31 * result + if (autoMode != null) autoMode.hashCode() else 0
        result = 31 * result + if (type != null) type.hashCode() else 0
        return result
    }

    /**
     * The slices 0-26, 26-33, 33-53, 53-60 and 60-61 cover all 61 entries of ciphered.
     */
    override fun toString(): String = decrypt(0, 26, 29288) +
            resultPath + decrypt(26, 33, 22158) + fade + decrypt(33, 53, 23965) +
            autoMode + decrypt(53, 60, 19753) + type + decrypt(60, 61, 28756)

    companion object {

        private val ciphered = shortArrayOf(29243, 29189, 29191, 29191, 29212, 29184, 29244, 29191,
                29191, 29188, 29240, 29191, 29186, 29191, 29248, 29210, 29197, 29211, 29213, 29188,
                29212, 29240, 29193, 29212, 29184, 29269, 22178, 22190, 22248, 22255, 22250, 22251,
                22195, 23985, 23997, 24052, 24046, 24028, 24040, 24041, 24050, 24016, 24050, 24057,
                24056, 24024, 24051, 24060, 24063, 24049, 24056, 24057, 23968, 19717, 19721, 19805,
                19792, 19801, 19788, 19732, 28797)

        // XORs the slice [start, end) of ciphered with key and returns it as text
        private fun decrypt(start: Int, end: Int, key: Int): String {
            // An end past ciphered.size makes this loop throw ArrayIndexOutOfBoundsException.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ciphered[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
