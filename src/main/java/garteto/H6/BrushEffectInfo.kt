/*
 * Maps a JSON object with the keys name, effect_name, fade and color onto four nullable
 * properties. Gson fills them through their backing fields, since every setter is private. equals
 * compares all four fields, and hashCode mixes the same fields in the same order, so equal
 * instances always hash alike. toString joins decoded label pieces with the field values.
 */
package garteto.H6

import com.facebook.appevents.t
import com.google.gson.annotations.SerializedName

class BrushEffectInfo {
    companion object {
        /** XOR-encoded strings used by toString(). */
        private val S: ShortArray = shortArrayOf(16833, 16877, 16871, 16873, 16857, 16892, 16847, 16877, 16888, 16873, 16875, 16867, 16894, 16885, 16860, 16867, 16870, 16867, 16804, 16879, 16877, 16888, 16873, 16875, 16867, 16894, 16885, 16817, 16868, 16872, 16813, 16814, 16814, 16813, 16811, 16828, 16774, 16809, 16805, 16813, 16885, 19897, 19893, 19955, 19956, 19953, 19952, 19880, 23739, 23735, 23796, 23800, 23803, 23800, 23781, 23722, 19058)

        /** Decodes the chars of [S] from [p] up to [end], XOR-ing each with [k]. */
        @JvmStatic private fun decode(p:Int, end:Int, k:Int):String { val r=CharArray(end - p); for (i in 0 until end - p) r[i]=(S[p+i].toInt() xor k).toChar(); return String(r) }
    }

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("effect_name")
    var effectName: String? = null
        private set

    @SerializedName("fade")
    var fade: Int? = null
        private set

    @SerializedName("color")
    var color: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushEffectInfo) return false
        if (name != other.name) return false
        if (effectName != other.effectName) return false
        if (fade != other.fade) return false
        if (color != other.color) return false
        return true
    }

    override fun hashCode(): Int {
        // Each field folds in as i * 31 plus its hash, and a null field adds 0, so an instance
        // with all four fields null hashes to 0.
        var i = name?.hashCode() ?: 0
        i = i * 31 + (effectName?.hashCode() ?: 0)
        i = i * 31 + (fade?.hashCode() ?: 0)
        i = i * 31 + (color?.hashCode() ?: 0)
        return i
    }

    override fun toString(): String {
        // The decode ranges 0–28, 28–41, 41–48, 48–56 and 56–57 run back to back over all 57
        // entries of S, each with its own key. A new field therefore needs new entries in S and
        // shifted offsets for every later range.
        return t.p(decode(0,28,16780), name, decode(28,41,16840), effectName, decode(41,48,19861))
                .append(fade).append(decode(48,56,23703)).append(color).append(decode(56,57,19035)).toString()
    }
}
