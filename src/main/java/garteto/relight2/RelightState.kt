/*
 * Immutable snapshot combining a set of Entry items, a set of EffectInfo, an optional
 * AutoToolEntry mask, optional RelightFaceData, and the LightParams and LightSettings values from
 * this package. Equality and hashing come from the data class, so they cascade into the nested
 * values and sets, and copy yields updated snapshots that leave the original unchanged. toString
 * joins each property's own text with fragments unmasked from a companion short table, using a
 * separate XOR key for each fragment.
 */
package garteto.relight2

import com.beautify.studio.impl.relight.RelightFaceData
import com.picsart.effect.core.EffectInfo
import garteto.effects2.AutoToolEntry
import garteto.model.Entry

/**
 * Each construction that uses the defaults gets a fresh LinkedHashSet, so such instances share no
 * set, and iteration, and so toString output, follows insertion order. Set equality ignores order,
 * so two states holding the same elements in a different order are equal. Every other property
 * defaults to null.
 */
data class RelightState(val entries: Set<Entry> = LinkedHashSet(), val effects: Set<EffectInfo> = LinkedHashSet(), val mask: AutoToolEntry? = null, val faceData: RelightFaceData? = null, val lightParams: LightParams? = null, val settings: LightSettings? = null) {

    /**
     * No hashCode is written here, so the data-class one is used. The fragments come from offsets
     * 108-160, 160-186, 186-211, 211-241, 241-266, 266-292 and 292-293: consecutive slices, each
     * with its own key.
     */
    override fun toString(): String {
        // Null mask, faceData, lightParams or settings are appended as "null". lightParams and
        // settings add their own toString output, which is built from their decoded fragments, so
        // a change in either class changes this text too.
        return StringBuilder(decode(108, 160, 18825)).append(entries).append(decode(160, 186, 21027)).append(effects)
            .append(decode(186, 211, 30615)).append(mask).append(decode(211, 241, 28761)).append(faceData)
            .append(decode(241, 266, 17803)).append(lightParams).append(decode(266, 292, 16970)).append(settings)
            .append(decode(292, 293, 18854)).toString()
    }

    companion object {
        /**
         * Each key unmasks only the slice it is paired with in toString, so moving, splitting or
         * re-encoding entries needs matching changes to those offsets and keys.
         */
        private val ENCODED = shortArrayOf(
            845.toShort(), 842.toShort(), 840.toShort(), 846.toShort(),
            895.toShort(), 857.toShort(), 842.toShort(), 837.toShort(),
            856.toShort(), 845.toShort(), 836.toShort(), 857.toShort(),
            838.toShort(), 842.toShort(), 863.toShort(), 834.toShort(),
            836.toShort(), 837.toShort(), 889.toShort(), 846.toShort(),
            860.toShort(), 842.toShort(), 857.toShort(), 847.toShort(),
            846.toShort(), 847.toShort(), 895.toShort(), 836.toShort(),
            836.toShort(), 839.toShort(), 856.toShort(), 1987.toShort(),
            1999.toShort(), 1989.toShort(), 1995.toShort(), 2011.toShort(),
            2014.toShort(), 2043.toShort(), 2013.toShort(), 1995.toShort(),
            1994.toShort(), 2044.toShort(), 1995.toShort(), 2009.toShort(),
            1999.toShort(), 2012.toShort(), 1994.toShort(), 1995.toShort(),
            1994.toShort(), 2042.toShort(), 1985.toShort(), 1985.toShort(),
            1986.toShort(), 2013.toShort(), 62.toShort(), 57.toShort(),
            59.toShort(), 61.toShort(), 12.toShort(), 42.toShort(),
            57.toShort(), 54.toShort(), 43.toShort(), 62.toShort(),
            55.toShort(), 42.toShort(), 53.toShort(), 57.toShort(),
            44.toShort(), 49.toShort(), 55.toShort(), 54.toShort(),
            10.toShort(), 61.toShort(), 47.toShort(), 57.toShort(),
            42.toShort(), 60.toShort(), 61.toShort(), 60.toShort(),
            12.toShort(), 55.toShort(), 55.toShort(), 52.toShort(),
            43.toShort(), 1425.toShort(), 1437.toShort(), 1431.toShort(),
            1433.toShort(), 1417.toShort(), 1420.toShort(), 1449.toShort(),
            1423.toShort(), 1433.toShort(), 1432.toShort(), 1454.toShort(),
            1433.toShort(), 1419.toShort(), 1437.toShort(), 1422.toShort(),
            1432.toShort(), 1433.toShort(), 1432.toShort(), 1448.toShort(),
            1427.toShort(), 1427.toShort(), 1424.toShort(), 1423.toShort(),
            18907.toShort(), 18924.toShort(), 18941.toShort(), 18918.toShort(),
            18940.toShort(), 18922.toShort(), 18913.toShort(), 18907.toShort(),
            18924.toShort(), 18942.toShort(), 18920.toShort(), 18939.toShort(),
            18925.toShort(), 18924.toShort(), 18925.toShort(), 18893.toShort(),
            18920.toShort(), 18941.toShort(), 18920.toShort(), 18849.toShort(),
            18927.toShort(), 18920.toShort(), 18922.toShort(), 18924.toShort(),
            18909.toShort(), 18939.toShort(), 18920.toShort(), 18919.toShort(),
            18938.toShort(), 18927.toShort(), 18918.toShort(), 18939.toShort(),
            18916.toShort(), 18920.toShort(), 18941.toShort(), 18912.toShort(),
            18918.toShort(), 18919.toShort(), 18907.toShort(), 18924.toShort(),
            18942.toShort(), 18920.toShort(), 18939.toShort(), 18925.toShort(),
            18924.toShort(), 18925.toShort(), 18909.toShort(), 18918.toShort(),
            18918.toShort(), 18917.toShort(), 18938.toShort(), 18868.toShort(),
            21007.toShort(), 20995.toShort(), 21070.toShort(), 21058.toShort(),
            21064.toShort(), 21062.toShort(), 21078.toShort(), 21075.toShort(),
            21110.toShort(), 21072.toShort(), 21062.toShort(), 21063.toShort(),
            21105.toShort(), 21062.toShort(), 21076.toShort(), 21058.toShort(),
            21073.toShort(), 21063.toShort(), 21062.toShort(), 21063.toShort(),
            21111.toShort(), 21068.toShort(), 21068.toShort(), 21071.toShort(),
            21072.toShort(), 21022.toShort(), 30651.toShort(), 30647.toShort(),
            30719.toShort(), 30707.toShort(), 30663.toShort(), 30712.toShort(),
            30693.toShort(), 30691.toShort(), 30693.toShort(), 30710.toShort(),
            30718.toShort(), 30691.toShort(), 30661.toShort(), 30706.toShort(),
            30688.toShort(), 30710.toShort(), 30693.toShort(), 30707.toShort(),
            30706.toShort(), 30707.toShort(), 30659.toShort(), 30712.toShort(),
            30712.toShort(), 30715.toShort(), 30634.toShort(), 28789.toShort(),
            28793.toShort(), 28715.toShort(), 28732.toShort(), 28725.toShort(),
            28720.toShort(), 28734.toShort(), 28721.toShort(), 28717.toShort(),
            28703.toShort(), 28728.toShort(), 28730.toShort(), 28732.toShort(),
            28683.toShort(), 28732.toShort(), 28718.toShort(), 28728.toShort(),
            28715.toShort(), 28733.toShort(), 28732.toShort(), 28733.toShort(),
            28685.toShort(), 28726.toShort(), 28726.toShort(), 28725.toShort(),
            28701.toShort(), 28728.toShort(), 28717.toShort(), 28728.toShort(),
            28772.toShort(), 17831.toShort(), 17835.toShort(), 17902.toShort(),
            17906.toShort(), 17902.toShort(), 17865.toShort(), 17898.toShort(),
            17900.toShort(), 17881.toShort(), 17902.toShort(), 17916.toShort(),
            17898.toShort(), 17913.toShort(), 17903.toShort(), 17902.toShort(),
            17903.toShort(), 17887.toShort(), 17892.toShort(), 17892.toShort(),
            17895.toShort(), 17871.toShort(), 17898.toShort(), 17919.toShort(),
            17898.toShort(), 17846.toShort(), 16998.toShort(), 17002.toShort(),
            16957.toShort(), 16952.toShort(), 16931.toShort(), 16932.toShort(),
            16929.toShort(), 16934.toShort(), 16943.toShort(), 16920.toShort(),
            16943.toShort(), 16957.toShort(), 16939.toShort(), 16952.toShort(),
            16942.toShort(), 16943.toShort(), 16942.toShort(), 16926.toShort(),
            16933.toShort(), 16933.toShort(), 16934.toShort(), 16910.toShort(),
            16939.toShort(), 16958.toShort(), 16939.toShort(), 17015.toShort(),
            18831.toShort()
        )

        // Decodes the XOR-masked slice [start, end) of ENCODED with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The output length is end minus start, so equal bounds give an empty string and each
            // slice yields one char per entry.
            val charArray = CharArray(end - start)
            for (i in 0 until end - start) {
                // The short is widened to Int before the XOR, and toChar then keeps the low 16
                // bits, so the result is always one UTF-16 unit.
                charArray[i] = ((ENCODED[start + i].toInt() xor key).toChar())
            }
            // Nothing is cached, so each toString call decodes all of its slices again.
            return String(charArray)
        }
    }
}
