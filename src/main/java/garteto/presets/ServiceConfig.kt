/*
 * Wraps the single non-null endpoint string from the response. Its equality, hash and text form
 * depend only on that endpoint.
 */
package garteto.presets

import com.facebook.appevents.s
import com.google.gson.annotations.SerializedName

class ServiceConfig(
    @SerializedName("endpoint")
    val endpoint: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceConfig) return false

        if (endpoint != other.endpoint) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is exactly the endpoint string's hash, which matches equals comparing only that
        // field.
        return endpoint.hashCode()
    }

    override fun toString(): String {
        return s.r(decode(0, 30, 23881), endpoint, decode(30, 31, 23087))
    }

    private companion object {
        val ENCODED = shortArrayOf(
            23809, 23848, 23840, 23867, 23834, 23869, 23856, 23845, 23852, 23834, 23852, 23867,
            23871, 23840, 23850, 23852, 23833, 23846, 23843, 23846, 23905, 23852, 23847, 23853, 23865, 23846, 23840,
            23847, 23869, 23924, 23046,
        )

        // Decodes an XOR-masked string stored in ENCODED.
        fun decode(start: Int, end: Int, key: Int): String {
            // For example, decode(0, 30, 23881) yields a 30-char string, all masked with the same
            // key.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
