/*
 * Holds creative content that Gson maps from JSON: primary texts, a secondary text, an animation
 * URL and a list of steps. Equality covers all four fields, and toString is built from masked text
 * fragments.
 */
package garteto.presets

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName gives the JSON key Gson reads for that property; animationUrl is private yet
 * still takes part in equality and hashing.
 */
class CreativeContent(@SerializedName("primary_texts") val primaryTexts: List<String>,
                      @SerializedName("secondary_text") val secondaryText: String,
                      @SerializedName("animation_url") private val animationUrl: String,
                      @SerializedName("steps") val steps: List<CreativeStep>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreativeContent) return false

        if (primaryTexts != other.primaryTexts) return false
        if (secondaryText != other.secondaryText) return false
        if (animationUrl != other.animationUrl) return false
        if (steps != other.steps) return false

        return true
    }

    /**
     * Folds the four field hashes in declaration order, multiplying by 31 at each step in Int
     * arithmetic that wraps on overflow, so objects that are equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = primaryTexts.hashCode()
        result = 31 * result + secondaryText.hashCode()
        result = 31 * result + animationUrl.hashCode()
        result = 31 * result + steps.hashCode()
        return result
    }

    override fun toString(): String {
        // Each decode call restores one text fragment that sits between field values; the ranges
        // run back to back from 0 to 65.
        return "${decode(0, 25, 19865)}$primaryTexts${decode(25, 41, 29407)}$secondaryText${decode(41, 56, 30638)}$animationUrl${decode(56, 64, 20094)}$steps${decode(64, 65, 23243)}"
    }

    private companion object {
        private val encoded = shortArrayOf(19925, 19958, 19960, 19965, 19952, 19959, 19966, 19920, 19959, 19967,
                19958, 19889, 19945, 19947, 19952, 19956, 19960, 19947, 19936, 19917, 19964, 19937, 19949, 19946,
                19876, 29427, 29439, 29356, 29370, 29372, 29360, 29361, 29371, 29374, 29357, 29350, 29323, 29370,
                29351, 29355, 29410, 30594, 30606, 30671, 30656, 30663, 30659, 30671, 30682, 30663, 30657, 30656,
                30715, 30684, 30658, 30611, 20050, 20062, 19981, 19978, 19995, 19982, 19981, 20035, 23266)

        // Text is kept XOR-masked; restores the range [start, end) with the given key
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encoded[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
