/*
 * Maps one JSON entry with sub_tool_name and value to two nullable properties that Gson fills and
 * outside code can only read. ToolSet holds a list of these, so SubTool's equals and hashCode
 * decide how ToolSet lists compare element by element.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName

class SubTool {
    companion object {
        /** XOR-encoded strings used by toString(). */
        private val S: ShortArray = shortArrayOf(18902, 18929, 18931, 18933, 18884, 18914, 18929, 18942, 18915, 18934, 18943, 18914, 18941, 18929, 18916, 18937, 18943, 18942, 18883, 18917, 18930, 18884, 18943, 18943, 18940, 18880, 18943, 18938, 18943, 18872, 18915, 18917, 18930, 18884, 18943, 18943, 18940, 18910, 18929, 18941, 18933, 18861, 16453, 16457, 16415, 16392, 16389, 16412, 16396, 16468, 24025)

        /** Decodes the chars of [S] from [p] up to [end], XOR-ing each with [k]. */
        @JvmStatic private fun decode(p:Int, end:Int, k:Int):String { val r=CharArray(end - p); for (i in 0 until end - p) r[i]=(S[p+i].toInt() xor k).toChar(); return String(r) }
    }

    @SerializedName("sub_tool_name")
    var subToolName: String? = null
        private set

    @SerializedName("value")
    var value: Int? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubTool) return false
        if (subToolName != other.subToolName) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var i = subToolName?.hashCode() ?: 0
        // With subToolName null and value 7, the hash is 0 * 31 + 7 = 7, since an Int hashes to
        // its own value.
        i = i * 31 + (value?.hashCode() ?: 0)
        return i
    }

    override fun toString(): String {
        // The decode ranges 0–42, 42–50 and 50–51 cover all 51 entries of S.
        return StringBuilder(decode(0,42,18832)).append(subToolName).append(decode(42,50,16489)).append(value).append(decode(50,51,24048)).toString()
    }
}
