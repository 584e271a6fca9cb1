/*
 * CategoryList is a Gson model for a JSON object whose categories array becomes a list of
 * LookEffectInfo, and its toString wraps that list in decoded text.
 */
package garteto.looks

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, so a missing categories key leaves the empty list.
 */
data class CategoryList(@SerializedName("categories") val categories: List<LookEffectInfo> = emptyList()) {

    override fun toString(): String {
        // The list is rendered by List.toString, so each element uses LookEffectInfo's own
        // toString.
        return decodeString(19140, 10, 41) + categories + decodeString(21086, 41, 42)
    }

    companion object {

        private val encodedStrings = shortArrayOf(1619, 1617, 1604, 1621, 1623, 1631, 1602, 1625, 1621, 1603, 19081, 19109, 19119, 19105, 19121, 19124, 19080, 19115, 19115, 19119, 19092, 19109, 19126, 19109, 19113, 19092, 19115, 19118, 19115, 19180, 19111, 19109, 19120, 19105, 19107, 19115, 19126, 19117, 19105, 19127, 19193, 21111)

        // XOR-decodes the slice [from, to) of encodedStrings with the given key.
        private fun decodeString(key: Int, from: Int, to: Int): String {
            // Slice 10 to 41 decodes to 31 chars, and slice 41 to 42 decodes to one.
            val chars = CharArray(to - from)
            for (idx in 0 until to - from) {
                chars[idx] = (encodedStrings[from + idx].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
