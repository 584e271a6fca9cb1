/*
 * Groups the SubTool entries from a JSON tools array, and FaceSet keeps a list of these groups.
 * Equality and hashing go straight to the list, so two ToolSets match only when they hold equal
 * SubTools in the same order, or when both lists are null.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName
import unnamed.Appenders

class ToolSet {
    companion object {
        /** XOR-encoded strings used by toString(). */
        private val S: ShortArray = shortArrayOf(17302, 17329, 17331, 17333, 17284, 17314, 17329, 17342, 17315, 17334, 17343, 17314, 17341, 17329, 17316, 17337, 17343, 17342, 17284, 17343, 17343, 17340, 17280, 17343, 17338, 17343, 17400, 17315, 17317, 17330, 17284, 17343, 17343, 17340, 17308, 17337, 17315, 17316, 17389, 21643)

        /** Decodes the chars of [S] from [p] up to [end], XOR-ing each with [k]. */
        @JvmStatic private fun decode(p:Int, end:Int, k:Int):String { val r=CharArray(end - p); for (i in 0 until end - p) r[i]=(S[p+i].toInt() xor k).toChar(); return String(r) }
    }

    @SerializedName("tools")
    var tools: List<SubTool>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolSet) return false
        if (tools != other.tools) return false
        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0 while an empty one hashes to 1 by the List contract, yet the two
        // never compare equal.
        return tools?.hashCode() ?: 0
    }

    override fun toString(): String {
        return Appenders.wrap(decode(0,39,17360), decode(39,40,21666), tools)
    }
}
