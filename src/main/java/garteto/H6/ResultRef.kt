/*
 * Pairs a JSON result_path, which callers can read, with a type that only this class can read, and
 * Gson sets both through the backing fields. Equality and the hash both cover the two fields.
 */
package garteto.H6

import com.facebook.appevents.u
import com.google.gson.annotations.SerializedName

class ResultRef {
    companion object {
        /** XOR-encoded strings used by toString(). */
        private val S: ShortArray = shortArrayOf(28908, 28865, 28869, 28872, 28916, 28875, 28878, 28875, 28812, 28886, 28865, 28887, 28881, 28872, 28880, 28916, 28869, 28880, 28876, 28825, 23506, 23518, 23434, 23431, 23438, 23451, 23491, 17223)

        /** Decodes the chars of [S] from [p] up to [end], XOR-ing each with [k]. */
        @JvmStatic private fun decode(p:Int, end:Int, k:Int):String { val r=CharArray(end - p); for (i in 0 until end - p) r[i]=(S[p+i].toInt() xor k).toChar(); return String(r) }
    }

    @SerializedName("result_path")
    var resultPath: String? = null
        private set

    @SerializedName("type")
    private var type: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultRef) return false
        if (resultPath != other.resultPath) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var i = resultPath?.hashCode() ?: 0
        // With resultPath null the hash is just the type's hash, and with both fields null it is
        // 0.
        i = i * 31 + (type?.hashCode() ?: 0)
        return i
    }

    override fun toString(): String {
        // The decode ranges 0–20, 20–27 and 27–28 use all 28 entries of S.
        return u.o(decode(0,20,28836), resultPath, decode(20,27,23550), type, decode(27,28,17262))
    }
}
