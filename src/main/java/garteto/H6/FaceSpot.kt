/*
 * Describes one spot through a position, radius, resource id, pair id, opacity, saturation, hue
 * and auto-detected flag, all read from JSON by Gson through the backing fields. Every field
 * except hue is nullable, so an absent key leaves null, while hue is a plain Int that starts at 0.
 * equals and hashCode cover all eight fields in declaration order. toString builds its text in one
 * StringBuilder, hands that builder to FieldFormatter.appendFields partway through, and then
 * appends the remaining pieces.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName
import garteto.util.FieldFormatter

class FaceSpot {
    companion object {
        /** XOR-encoded strings used by toString(). */
        private val S: ShortArray = shortArrayOf(30306, 30302, 30274, 30327, 30280, 30285, 30280, 30223, 30295, 30280, 30292, 30286, 30291, 30286, 30280, 30281, 30234, 19397, 19401, 19355, 19336, 19341, 19328, 19356, 19354, 19412, 20590, 20578, 20528, 20519, 20529, 20491, 20518, 20607, 19485, 19473, 19521, 19536, 19544, 19523, 19576, 19541, 19468, 24013, 24001, 23950, 23953, 23936, 23938, 23944, 23957, 23960, 24028, 23970, 23982, 24061, 24047, 24058, 24059, 24060, 24047, 24058, 24039, 24033, 24032, 23987, 30382, 30370, 30442, 30455, 30439, 30399, 22931, 22943, 22998, 22988, 23038, 22986, 22987, 22992, 23035, 23002, 22987, 23002, 23004, 22987, 23002, 23003, 22914, 23656)

        /** Decodes the chars of [S] from [p] up to [end], XOR-ing each with [k]. */
        @JvmStatic private fun decode(p:Int, end:Int, k:Int):String { val r=CharArray(end - p); for (i in 0 until end - p) r[i]=(S[p+i].toInt() xor k).toChar(); return String(r) }
    }

    @SerializedName("position")
    var position: NullablePoint? = null
        private set

    @SerializedName("radius")
    var radius: Float? = null
        private set

    @SerializedName("resource_id")
    var resourceId: Int? = null
        private set

    @SerializedName("pair_id")
    var pairId: String? = null
        private set

    @SerializedName("opacity")
    var opacity: Int? = null
        private set

    @SerializedName("saturation")
    var saturation: Int? = null
        private set

    /**
     * Without a hue key the value stays 0, so a spot with hue 0 and one lacking the key compare
     * equal.
     */
    @SerializedName("hue")
    var hue: Int = 0
        private set

    @SerializedName("auto_detected")
    var autoDetected: Boolean? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaceSpot) return false
        if (position != other.position) return false
        if (radius != other.radius) return false
        if (resourceId != other.resourceId) return false
        if (pairId != other.pairId) return false
        if (opacity != other.opacity) return false
        if (saturation != other.saturation) return false
        if (hue != other.hue) return false
        if (autoDetected != other.autoDetected) return false
        return true
    }

    override fun hashCode(): Int {
        var i2 = position?.hashCode() ?: 0
        i2 = i2 * 31 + (radius?.hashCode() ?: 0)
        i2 = i2 * 31 + (resourceId?.hashCode() ?: 0)
        i2 = i2 * 31 + (pairId?.hashCode() ?: 0)
        i2 = i2 * 31 + (opacity?.hashCode() ?: 0)
        i2 = i2 * 31 + (saturation?.hashCode() ?: 0)
        // hue is added as its own Int value. With only hue set to 5, i2 is 0 up to this step,
        // becomes 5 here, and ends as 5 * 31 = 155, because the null autoDetected adds 0.
        i2 = i2 * 31 + hue
        i2 = i2 * 31 + (autoDetected?.hashCode() ?: 0)
        return i2
    }

    override fun toString(): String {
        // Nine decode ranges run back to back from offset 0 to 90 over S. The pieces at 53–66 and
        // 66–72 go to FieldFormatter.appendFields together with opacity and saturation instead of
        // being appended here.
        val sb = StringBuilder(decode(0,17,30247))
                .append(position)
                .append(decode(17,26,19433))
                .append(radius)
                .append(decode(26,34,20546))
                .append(resourceId)
                .append(decode(34,43,19505))
                .append(pairId)
                .append(decode(43,53,24033))
        FieldFormatter.appendFields(sb, opacity, decode(53,66,23950), saturation, decode(66,72,30338))
        return sb.append(hue).append(decode(72,89,22975)).append(autoDetected).append(decode(89,90,23617)).toString()
    }


}
