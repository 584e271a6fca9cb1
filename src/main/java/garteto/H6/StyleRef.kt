/*
 * Wraps the single JSON key style_id in a lateinit String that Gson sets by reflection, and
 * equality and hashing rest on that one value.
 */
package garteto.H6

import com.facebook.appevents.s
import com.google.gson.annotations.SerializedName

class StyleRef {
    companion object {
        /** XOR-encoded strings used by toString(). */
        private val S: ShortArray = shortArrayOf(21629, 21588, 21596, 21575, 21606, 21569, 21580, 21593, 21584, 21605, 21594, 21599, 21594, 21533, 21574, 21569, 21580, 21593, 21584, 21628, 21585, 21512, 18809)

        /** Decodes the chars of [S] from [p] up to [end], XOR-ing each with [k]. */
        @JvmStatic private fun decode(p:Int, end:Int, k:Int):String { val r=CharArray(end - p); for (i in 0 until end - p) r[i]=(S[p+i].toInt() xor k).toChar(); return String(r) }
    }

    /**
     * If the JSON lacks style_id or gives it as null, the property stays unset. Reading it in
     * equals, hashCode or toString then throws UninitializedPropertyAccessException, on either
     * side of equals.
     */
    @SerializedName("style_id")
    lateinit var styleId: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StyleRef) return false
        if (styleId != other.styleId) return false
        return true
    }

    override fun hashCode(): Int {
        return styleId.hashCode()
    }

    override fun toString(): String {
        return s.r(decode(0,22,21557), styleId, decode(22,23,18768))

    }

}
