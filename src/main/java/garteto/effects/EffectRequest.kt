/*
 * Value type for an effect request whose equality, hashing and toString all cover the same four
 * properties. Because of this, two requests with equal effect, info, layers and options act as the
 * same map key or set member. The nested Key applies the same pattern to a flag, a name and two
 * arbitrary values. Each class builds its toString labels at runtime by XOR-decoding slices of its
 * own private short table.
 */
package garteto.effects

import com.picsart.effect.core.EffectData
import com.picsart.effect.core.EffectInfo
import com.picsart.effect.core.EffectWrapper
import garteto.pipeline.PointHandle

class EffectRequest
    (val effect: EffectWrapper<EffectData>, val info: EffectInfo, val layers: ArrayList<*>, val options: PointHandle)
{
    // Checks identity first, then type, then compares properties in declaration order and stops at
    // the first mismatch. Layers are compared with ArrayList.equals, so element order matters.
    override fun equals(other: Any?): Boolean
    {
        if (this === other)
        {
            return true
        }
        if (other !is EffectRequest)
        {
            return false
        }
        val otherRequest = other
        if (this.effect != otherRequest.effect)
        {
            return false
        }
        if (if (info.equals(otherRequest.info)) false else true)
        {
            return false
        }
        if (if (layers.equals(otherRequest.layers)) false else true)
        {
            return false
        }
        return if (options != otherRequest.options) false else true
    }

    override fun hashCode(): Int
    {
        // Standard 31-multiplier fold in the same order as equals, which keeps the hashes of equal
        // requests equal. For example, part hashes 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810,
        // and large values wrap on Int overflow.
        return ((((this.effect.hashCode() * 31 + info.hashCode()) * 31) + this.layers.hashCode()) * 31) + this.options.hashCode()
    }

    override fun toString(): String
    {
        // Labels come from consecutive table slices (31..67, 67..74, 74..87, 87..101, 101..102),
        // interleaved with the four property values.
        val sb = StringBuilder()
        sb.append(decode(31, 67, 17376))
        sb.append(this.effect)
        sb.append(decode(67, 74, 24168))
        sb.append(info)
        sb.append(decode(74, 87, 17791))
        sb.append(this.layers)
        sb.append(decode(87, 101, 22342))
        sb.append(this.options)
        sb.append(decode(101, 102, 18765))
        return sb.toString()
    }

    // Lookup key whose equality and hash cover name, first, second and flag; first and second are
    // compared with their own equals.
    class Key
        (val flag: Boolean, val name: String, val first: Any, val second: Any)
    {
        override fun equals(other: Any?): Boolean
        {
            if (this === other)
            {
                return true
            }
            if (other !is Key)
            {
                return false
            }
            val otherKey = other
            if (this.name != otherKey.name)
            {
                return false
            }
            if (this.first != otherKey.first)
            {
                return false
            }
            return if (this.second != otherKey.second) false else this.flag == otherKey.flag
        }

        override fun hashCode(): Int
        {
            // The flag adds 1231 when true and 1237 when false. For example, part hashes 1, 2, 3
            // with the flag true give ((1*31+2)*31+3)*31+1231 = 33037.
            return (((((this.name.hashCode() * 31) + this.first.hashCode()) * 31) + this.second.hashCode()) * 31) + if (this.flag) 1231 else 1237
        }

        override fun toString(): String
        {
            val sb = StringBuilder()
            // Uses Key's own decode and table, not the outer class's, because the nested companion
            // is the nearer scope.
            sb.append(decode(26, 46, 24186))
            sb.append(this.name)
            sb.append(decode(46, 61, 23936))
            sb.append(this.first)
            sb.append(decode(61, 76, 18285))
            sb.append(this.second)
            sb.append(decode(76, 87, 19920))
            sb.append(this.flag)
            sb.append(decode(87, 88, 21252))
            return sb.toString()
        }

        companion object
        {

            private fun decode(st: Int, ed: Int, k1: Int): String
            {
                // Reads ed - st entries starting at st, XORs each with k1 and keeps the low 16
                // bits as a Char, so decode(87, 88, 21252) yields one character. Indices outside
                // the table throw.
                val sb = StringBuilder(ed - st)
                for (index in 0 until ed - st)
                {
                    sb.append((encoded[st + index].toInt() xor k1).toChar())
                }
                return sb.toString()
            }

            private val encoded = shortArrayOf(6330, 6327, 1104, 1094, 1089, 1089, 1110, 1117, 1095, 1125, 1106, 1119, 1094, 1110,
                    8659, 8658, 8657, 8662, 8642, 8667, 8643, 8673, 8662, 8667, 8642, 8658,
                    24106, 24091, 24072, 24091, 24087, 24095, 24078, 24095, 24072, 24126, 24095, 24078, 24091, 24083, 24086, 24073,
                    24146, 24083, 24094, 24135,
                    23980, 23968, 24035, 24053, 24050, 24050, 24037, 24046, 24052, 24022, 24033, 24044, 24053, 24037, 23997,
                    18241, 18253, 18185, 18184, 18187, 18188, 18200, 18177, 18201, 18235, 18188, 18177, 18200, 18184, 18256,
                    19964, 19952, 19897, 19875, 19861, 19902, 19889, 19890, 19900, 19893, 19949,
                    21293)
        }

    }

    companion object
    {
        private val encoded = shortArrayOf(1491, 1488, 1488, 1491, 1493, 1474, 196, 195, 203, 194, 206, 223,
                204, 223, 211, 219, 202, 219, 204, 205, 289, 300, 310, 301, 295, 298, 301, 292, 257, 300, 315, 17314, 17295, 17284, 17305,
                17317, 17294, 17288, 17281, 17294, 17283, 17285, 17293, 17285,
                17294, 17300, 17317, 17286, 17286, 17285, 17283, 17300, 17316, 17285, 17300, 17281,
                17289, 17292, 17299, 17352, 17285, 17286, 17286, 17285, 17283, 17300, 17373,
                24132, 24136, 24065, 24070, 24078, 24071, 24149,
                17747, 17759, 17679, 17694, 17677, 17694, 17682, 17690, 17675, 17690, 17677, 17676, 17730,
                22378, 22374, 22308, 22313, 22323, 22312, 22306, 22319, 22312, 22305, 22276, 22313, 22334, 22395,
                18788)

        // Same XOR slice decoder as Key's, but over this companion's own table.
        private fun decode(st: Int, ed: Int, k1: Int): String
        {
            val sb = StringBuilder(ed - st)
            for (index in 0 until ed - st)
            {
                sb.append((encoded[st + index].toInt() xor k1).toChar())
            }
            return sb.toString()
        }
    }

}
