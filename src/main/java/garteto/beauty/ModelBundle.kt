/*
 * Describes a bundle with four optional text fields and an optional map from ToolTag to
 * PromptSelection, whose values may themselves be null, and gives it value semantics. equals and
 * hashCode walk the same five fields in the same order. For the map, both rely on the standard
 * java.util.Map contract, so two maps with the same entries match regardless of their
 * implementation or iteration order. toString places each field between fragments that decode
 * rebuilds from encodedStrings on each call.
 */
package garteto.beauty

import garteto.settings2.ToolTag

class ModelBundle(
    @JvmField val id: String?,
    @JvmField val label: String?,
    @JvmField val icon: String?,
    @JvmField val description: String?,
    @JvmField val items: Map<ToolTag, PromptSelection?>?
) {

    /**
     * The four strings are compared in order and the first difference returns false; items is
     * compared last.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is garteto.beauty.ModelBundle) {
            return false
        }
        val str1 = this.id
        val str2 = other.id
        if (if (str1 != null) str1 != str2 else str2 != null) {
            return false
        }
        val str3 = this.label
        val str4 = other.label
        if (if (str3 != null) str3 != str4 else str4 != null) {
            return false
        }
        val str5 = this.icon
        val str6 = other.icon
        if (if (str5 != null) str5 != str6 else str6 != null) {
            return false
        }
        val str7 = this.description
        val str8 = other.description
        if (if (str7 != null) str7 != str8 else str8 != null) {
            return false
        }
        // A null map equals only a null map. A non-null map is compared entry by entry through
        // Map.equals, so an empty map and null are not equal.
        val map1 = this.items
        val map2 = other.items
        return if (map1 == null) map2 == null else map1 == map2
    }

    /**
     * Folds id, label, icon, description and items with multiplier 31, counting null as 0. For
     * example, if only items is set and it hashes to 3, the result is 3. Since Map.hashCode sums
     * its entry hashes, entry order has no effect.
     */
    override fun hashCode(): Int {
        val str1 = this.id
        val hashCode11: Int = (str1?.hashCode() ?: 0) * 31
        val str2 = this.label
        val hashCode10: Int = (hashCode11 + (str2?.hashCode() ?: 0)) * 31
        val str3 = this.icon
        val hashCode9: Int = (hashCode10 + (str3?.hashCode() ?: 0)) * 31
        val str4 = this.description
        val hashCode8: Int = (hashCode9 + (str4?.hashCode() ?: 0)) * 31
        val map = this.items
        // An empty map hashes to 0 under the Map contract, so an empty items map and a null one
        // hash alike even though equals tells them apart.
        val hashCode7 = map?.hashCode() ?: 0
        return hashCode8 + hashCode7
    }

    override fun toString(): String {
        // The six decode calls take consecutive slices 0–39, 39–66, 66–91, 91–118, 118–131 and
        // 131–132, each with its own key.
        return "${decode(
            0,
            39,
            18775
        )}${this.id}${decode(39, 66, 18604)}${this.label}${decode(66, 91, 30406)}${this.icon}${decode(
            91,
            118,
            20930
        )}${this.description}${decode(118, 131, 29490)}${this.items}${decode(131, 132, 16520)}"
    }

    companion object {
        /**
         * Fragments lie end to end, and their boundaries are recorded only in toString.
         */
        private val encodedStrings = shortArrayOf(
            18708,
            18744,
            18747,
            18747,
            18738,
            18740,
            18723,
            18750,
            18744,
            18745,
            18695,
            18742,
            18725,
            18742,
            18746,
            18707,
            18742,
            18723,
            18742,
            18815,
            18740,
            18744,
            18747,
            18747,
            18738,
            18740,
            18723,
            18750,
            18744,
            18745,
            18706,
            18745,
            18739,
            18727,
            18744,
            18750,
            18745,
            18723,
            18794,
            18560,
            18572,
            18639,
            18627,
            18624,
            18624,
            18633,
            18639,
            18648,
            18629,
            18627,
            18626,
            18686,
            18633,
            18655,
            18649,
            18624,
            18648,
            18665,
            18626,
            18632,
            18652,
            18627,
            18629,
            18626,
            18648,
            18577,
            30442,
            30438,
            30369,
            30371,
            30386,
            30358,
            30375,
            30399,
            30379,
            30371,
            30376,
            30386,
            30351,
            30376,
            30368,
            30377,
            30339,
            30376,
            30370,
            30390,
            30377,
            30383,
            30376,
            30386,
            30459,
            20974,
            20962,
            20897,
            20912,
            20903,
            20899,
            20918,
            20903,
            20865,
            20909,
            20910,
            20910,
            20903,
            20897,
            20918,
            20907,
            20909,
            20908,
            20871,
            20908,
            20902,
            20914,
            20909,
            20907,
            20908,
            20918,
            20991,
            29470,
            29458,
            29506,
            29523,
            29521,
            29529,
            29523,
            29525,
            29527,
            29567,
            29523,
            29506,
            29455,
            16545
        )

        // XORs the slice [i, i2) of encodedStrings with the key i3
        private fun decode(i: Int, i2: Int, i3: Int): String {
            // The result length is i2 - i; a negative length or a slice past the array end throws.
            val cArr = CharArray(i2 - i)
            for (index in 0 until i2 - i) {
                // Each entry yields one char from the low 16 bits of the XOR.
                cArr[index] = (encodedStrings[i + index].toInt() xor i3).toChar()
            }
            return String(cArr)
        }
    }
}
