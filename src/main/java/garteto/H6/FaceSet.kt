/*
 * Wraps a JSON faces array as a list of ToolSet entries, each of which holds SubTool entries in
 * turn. One FaceSet is therefore the root of a three-level tree that Gson builds from the fields'
 * generic list types. Equality and hashing delegate to the list, which compares element by
 * element, in order, through ToolSet.equals.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName
import unnamed.Appenders

class FaceSet {

    companion object {
        /** XOR-encoded strings used by toString(). */
        private val S: ShortArray = shortArrayOf(21383, 21408, 21410, 21412, 21397, 21427, 21408, 21423, 21426, 21415, 21422, 21427, 21420, 21408, 21429, 21416, 21422, 21423, 21393, 21422, 21419, 21422, 21481, 21429, 21422, 21422, 21421, 21389, 21416, 21426, 21429, 21500, 22390)

        /** Decodes the chars of [S] from [p] up to [end], XOR-ing each with [k]. */
        @JvmStatic private fun decode(p:Int, end:Int, k:Int):String { val r=CharArray(end - p); for (i in 0 until end - p) r[i]=(S[p+i].toInt() xor k).toChar(); return String(r) }
    }


    @SerializedName("faces")
    var faces: List<ToolSet>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaceSet) return false
        if (faces != other.faces) return false
        return true
    }

    override fun hashCode(): Int {
        // A missing or null faces list hashes to 0.
        return faces?.hashCode() ?: 0
    }

    override fun toString(): String {
        return Appenders.wrap(decode(0,32,21441), decode(32,33,22367), faces)

    }

}
