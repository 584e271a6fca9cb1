/*
 * Models a single step that Gson fills from an animation_url key, compared and hashed only by that
 * URL.
 */
package garteto.presets

import com.google.gson.annotations.SerializedName

class CreativeStep(@SerializedName("animation_url") val animationUrl: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreativeStep) return false

        if (animationUrl != other.animationUrl) return false

        return true
    }

    override fun hashCode(): Int {
        return animationUrl.hashCode()
    }

    override fun toString(): String {
        // Places the URL between two restored fragments, taken from indices 0 to 19 and 19 to 20
        // of the masked array.
        return "${decode(0, 19, 16913)}$animationUrl${decode(19, 20, 18062)}"
    }

    private companion object {
        private val encoded = shortArrayOf(16962, 16997, 17012, 16993, 16994, 16953, 17008, 17023, 17016, 17020,
                17008, 16997, 17016, 17022, 17023, 16964, 16995, 17021, 16940, 18087)

        // Text is kept XOR-masked; restores the range [start, end) with the given key
        private fun decode(start: Int, end: Int, key: Int): String {
            // The output length is end minus start; a range outside the array throws instead of
            // returning partial text.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encoded[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
