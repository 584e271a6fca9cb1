/*
 * Wraps a single optional IconSet read from the JSON key icons, and delegates equality and hashing
 * to it. Two wrappers therefore match exactly when their icon sets do, and two nulls count as
 * equal. toString places the icon set's own toString between two pieces of text decoded from the
 * companion table.
 */
package garteto.subscription2

import com.google.gson.annotations.SerializedName

class SubscriptionIcons(@SerializedName("icons")
                        val icons: IconSet? = null) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionIcons) return false

        if (icons != other.icons) return false

        return true
    }

    override fun hashCode(): Int {
        // A null icon set hashes to 0, which agrees with equals treating two null sets as equal.
        return icons?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "${decode(0, 20, 20195)}$icons${decode(20, 21, 17365)}"
    }

    private companion object {
        private val encodedStrings = shortArrayOf(20129, 20098, 20103, 20100, 20102, 20138, 20096, 20108, 20109, 20151, 20122, 20115, 20102, 20171, 20106, 20096, 20108, 20109, 20112, 20190, 17404)

        // XORs a slice of encodedStrings with the given key to rebuild a string
        private fun decode(start: Int, end: Int, key: Int): String {
            val string = CharArray((end - start))
            for (i in 0 until (end - start)) {
                string[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(string)
        }
    }
}
