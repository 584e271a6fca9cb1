/*
 * Holds six nullable integer values, one per body area, which Gson fills from JSON and which only
 * this class can set. equals, hashCode and toString all visit the fields in the order arms, legs,
 * shoulders, waist, hips, height. Because of that shared order, instances that compare equal also
 * hash alike. toString places the values between labels that extern rebuilds from the companion's
 * XOR-keyed table. PersonList holds these objects as its list elements.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName

class BodyPower {
    @SerializedName("arms_power")
    var armsPower: Int? = null
        private set

    @SerializedName("legs_power")
    var legsPower: Int? = null
        private set

    @SerializedName("shoulders_power")
    var shouldersPower: Int? = null
        private set

    @SerializedName("waist_power")
    var waistPower: Int? = null
        private set

    @SerializedName("hips_power")
    var hipsPower: Int? = null
        private set

    @SerializedName("height_power")
    var heightPower: Int? = null
        private set

    // Builds a string from the stored values in [start, end), each XOR-ed with key
    private fun extern(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (index in 0 until end - start) {
            chars[index] = (transaction[start + index].toInt() xor key).toChar()
        }
        return String(chars)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is BodyPower) {
            return false
        } else {
            // The first field that differs returns false; null equals only null, so a missing
            // value and 0 count as different.
            if (armsPower != other.armsPower) {
                return false
            } else if (legsPower != other.legsPower) {
                return false
            } else if (shouldersPower != other.shouldersPower) {
                return false
            } else if (waistPower != other.waistPower) {
                return false
            } else if (hipsPower != other.hipsPower) {
                return false
            } else if (heightPower != other.heightPower) {
                return false
            } else {
                return true
            }
        }

    }

    override fun hashCode(): Int {
        // Worked example with armsPower = 1 and legsPower = 2 and the rest null: 2 + 31 = 33, then
        // 1023, 31713, 983103 and 30476193. Larger values wrap silently under Int arithmetic.
        return heightPower.hashCode() + (hipsPower.hashCode() + (waistPower.hashCode() + (shouldersPower.hashCode() + (legsPower.hashCode() + armsPower.hashCode() * 31) * 31) * 31) * 31) * 31
    }

    override fun toString(): String {
        val builder = StringBuilder(34)
        // The ranges 0-34, 34-46, 46-63, 63-76, 76-88, 88-102 and 102-103 follow on from one
        // another and use all 103 entries, each with its own key.
        builder.append(extern(0, 34, 16765)).append(armsPower)
        builder.append(extern(34, 46, 19903)).append(legsPower)
        builder.append(extern(46, 63, 16422)).append(shouldersPower)
        builder.append(extern(63, 76, 23726)).append(waistPower)
        builder.append(extern(76, 88, 19883)).append(hipsPower)
        builder.append(extern(88, 102, 17365)).append(heightPower)
        return builder.append(extern(102, 103, 23949)).toString()
    }

    companion object {
        private val transaction = shortArrayOf(16703, 16658, 16665, 16644, 16696, 16659, 16661, 16668, 16659, 16670,
            16664, 16656, 16664, 16659, 16649, 16681, 16658, 16658, 16657, 16685, 16658, 16663, 16658, 16725, 16668,
            16655, 16656, 16654, 16685, 16658, 16650, 16664, 16655, 16704, 19859, 19871, 19923, 19930, 19928, 19916,
            19951, 19920, 19912, 19930, 19917, 19842, 16394, 16390, 16469, 16462, 16457, 16467, 16458, 16450, 16451,
            16468, 16469, 16502, 16457, 16465, 16451, 16468, 16411, 23682, 23694, 23769, 23759, 23751, 23773, 23770,
            23806, 23745, 23769, 23755, 23772, 23699, 19847, 19851, 19907, 19906, 19931, 19928, 19963, 19908, 19932,
            19918, 19929, 19862, 17401, 17397, 17341, 17328, 17340, 17330, 17341, 17313, 17285, 17338, 17314, 17328,
            17319, 17384, 23972)

    }
}
