/*
 * Models a session description as a sealed hierarchy with two cases, so a when over SessionSpec
 * only has to handle Detailed and Simple. Both cases override the five shared properties and also
 * pass them to the base constructor, so code typed as SessionSpec reads the same values. Detailed
 * adds state, typing and ownership fields, and Simple adds one untyped map. Each case has its own
 * companion table and decode, and its toString rebuilds fixed text from that table on every call
 * instead of using the generated one.
 */
package garteto.model

import com.beautify.studio.impl.settings.entity.SessionType

/**
 * The base keeps the five shared properties: name, tag and category are non-null, while alias and
 * config may be null.
 */
sealed class SessionSpec(
    open val name: String,
    open val tag: String,
    open val category: String,
    open val alias: String?,
    open val config: Token?,
) {
    /**
     * Fuller form: beyond the shared properties it records an active flag, an optional token, two
     * SessionType values, an optional priority, nullable visible, pinned and shared flags, and an
     * optional owner and parent.
     */
    data class Detailed(
        override val name: String,
        override val tag: String,
        override val category: String,
        override val alias: String?,
        override val config: Token?,
        val active: Boolean,
        val token: String?,
        val sessionType: SessionType,
        val targetType: SessionType,
        val priority: Int?,
        val visible: Boolean?,
        val pinned: Boolean?,
        val shared: Boolean?,
        val owner: Sample?,
        val parent: ConfigEntry?
    ) : SessionSpec(name = name, tag = tag, category = category, alias = alias, config = config) {
        override fun toString(): String {
            // Sixteen decoded pieces come from back-to-back ranges covering table entries 51 to
            // 311. One sits before each of the fifteen properties, in declaration order, and one
            // after the last. A null property appends as "null".
            return StringBuilder(decode(51, 75, 18513)).append(name).append(decode(75, 84, 19409)).append(tag)
                .append(decode(84, 102, 23310)).append(category).append(decode(102, 112, 20986)).append(alias)
                .append(decode(112, 139, 18821)).append(config).append(decode(139, 167, 24060)).append(active)
                .append(decode(167, 181, 18388)).append(token).append(decode(181, 195, 18660)).append(sessionType)
                .append(decode(195, 213, 20032)).append(targetType).append(decode(213, 220, 21075)).append(priority)
                .append(decode(220, 238, 20720)).append(visible).append(decode(238, 254, 24405)).append(pinned)
                .append(decode(254, 277, 21770)).append(shared).append(decode(277, 302, 21194)).append(owner)
                .append(decode(302, 311, 29935)).append(parent).append(decode(311, 312, 22114)).toString()
        }

        companion object {
            /**
             * Every index range that toString passes to decode must stay inside this array. Every
             * call reads the array, and nothing modifies it.
             */
            private val encodedStrings = shortArrayOf(171, 164, 168, 160, 8617, 8611, 8623, 8622, 8585, 8612, 6429, 6430, 6418, 6416, 6429, 6424, 6411, 6416, 6405, 6424, 6430, 6431, 6458, 6420, 6408, 2679, 2657, 2679, 2679, 2669, 2667, 2666, 2640, 2685, 2676, 2657, 10121, 10141, 10140, 10119, 10171, 10125, 10139, 10139, 10113, 10119, 10118, 10172, 10129, 10136, 10125, 18451, 18484, 18480, 18468, 18469, 18488, 18487, 18472, 18437, 18494, 18494, 18493, 18452, 18495, 18469, 18488, 18469, 18472, 18553, 18495, 18480, 18492, 18484, 18540, 19453, 19441, 19384, 19378, 19390, 19391, 19352, 19381, 19436, 23330, 23342, 23394, 23393, 23405, 23407, 23394, 23399, 23412, 23407, 23418, 23399, 23393, 23392, 23365, 23403, 23415, 23347, 20950, 20954, 20886, 20883, 20889, 20895, 20884, 20873, 20895, 20935, 18857, 18853, 18922, 18923, 18919, 18922, 18916, 18935, 18913, 18924, 18923, 18914, 18902, 18912, 18929, 18929, 18924, 18923, 18914, 18934, 18880, 18923, 18929, 18924, 18929, 18940, 18872, 24016, 24028, 23957, 23951, 23980, 23956, 23955, 23944, 23955, 23982, 23961, 23948, 23952, 23965, 23967, 23961, 23953, 23961, 23954, 23944, 23993, 23954, 23965, 23966, 23952, 23961, 23960, 24001, 18424, 18420, 18352, 18353, 18354, 18357, 18337, 18360, 18336, 18329, 18363, 18352, 18353, 18409, 18632, 18628, 18583, 18561, 18583, 18583, 18573, 18571, 18570, 18608, 18589, 18580, 18561, 18649, 20076, 20064, 20001, 20021, 20020, 20015, 19987, 20005, 20019, 20019, 20009, 20015, 20014, 19988, 20025, 20016, 20005, 20093, 21119, 21107, 21024, 21050, 21033, 21046, 21102, 20700, 20688, 20629, 20638, 20625, 20626, 20636, 20629, 20647, 20625, 20612, 20629, 20610, 20637, 20625, 20610, 20635, 20685, 24441, 24437, 24368, 24379, 24372, 24375, 24377, 24368, 24326, 24372, 24355, 24368, 24348, 24376, 24370, 24424, 21798, 21802, 21871, 21860, 21867, 21864, 21862, 21871, 21827, 21863, 21867, 21869, 21871, 21848, 21871, 21882, 21861, 21880, 21886, 21859, 21860, 21869, 21815, 21222, 21226, 21182, 21183, 21182, 21157, 21176, 21155, 21163, 21158, 21145, 21167, 21182, 21182, 21155, 21156, 21165, 21177, 21135, 21156, 21182, 21155, 21182, 21171, 21239, 29891, 29903, 29855, 29838, 29853, 29838, 29826, 29852, 29906, 22091)
            /**
             * Uses the same scheme as the other decoders, but its indices refer only to this
             * companion's table. For example, decode(302, 311, 29935) XORs entries 302 to 310 with
             * 29935, giving nine chars.
             */
            private fun decode(start: Int, end: Int, key: Int): String {
                val chars = CharArray(end - start)
                var i = 0
                while (i < end - start) {
                    chars[i] = (encodedStrings[start + i].toInt() xor key).toChar()
                    i++
                }
                return String(chars)
            }
        }
    }

    /**
     * Lighter form that carries, beyond the shared properties, only an untyped map of extras.
     */
    data class Simple(
        override val name: String,
        override val tag: String,
        override val category: String,
        override val alias: String?,
        override val config: Token?,
        val extras: LinkedHashMap<*, *>
    ) : SessionSpec(name = name, tag = tag, category = category, alias = alias, config = config) {
        /** The simple session's tools and their detailed specs: its extras, under the name that the mappers use. */
        val tools: LinkedHashMap<*, *> get() = extras

        override fun toString(): String {
            // Six pieces from table entries 33 to 133 frame the five shared properties and the
            // extras map. The map prints through its own toString, in insertion order because it
            // is a LinkedHashMap.
            return StringBuilder(decode(33, 58, 22209)).append(name).append(decode(58, 67, 21846)).append(tag)
                .append(decode(67, 85, 18021)).append(category).append(decode(85, 95, 30342)).append(alias)
                .append(decode(95, 122, 29705)).append(config).append(decode(122, 133, 30512)).append(extras)
                .append(decode(133, 134, 19018)).toString()
        }

        companion object {
            private val encodedStrings = shortArrayOf(9803, 9796, 9800, 9792, 7228, 7222, 7226, 7227, 7196, 7217, 1403, 1400, 1396, 1398, 1403, 1406, 1389, 1398, 1379, 1406, 1400, 1401, 1372, 1394, 1390, 799, 793, 782, 824, 771, 771, 768, 799, 22147, 22180, 22176, 22196, 22197, 22184, 22183, 22200, 22150, 22195, 22190, 22196, 22193, 22148, 22191, 22197, 22184, 22197, 22200, 22249, 22191, 22176, 22188, 22180, 22268, 21882, 21878, 21823, 21813, 21817, 21816, 21791, 21810, 21867, 17993, 17989, 17929, 17930, 17926, 17924, 17929, 17932, 17951, 17924, 17937, 17932, 17930, 17931, 17966, 17920, 17948, 18008, 30378, 30374, 30442, 30447, 30437, 30435, 30440, 30453, 30435, 30395, 29733, 29737, 29798, 29799, 29803, 29798, 29800, 29819, 29805, 29792, 29799, 29806, 29786, 29804, 29821, 29821, 29792, 29799, 29806, 29818, 29772, 29799, 29821, 29792, 29821, 29808, 29748, 30492, 30480, 30531, 30533, 30546, 30564, 30559, 30559, 30556, 30531, 30477, 19043)
            /**
             * Decodes against Simple's own table, so the ranges used in Detailed's toString would
             * give different text here. A reversed range throws, and an empty range gives an empty
             * string.
             */
            private fun decode(start: Int, end: Int, key: Int): String {
                val chars = CharArray(end - start)
                var i = 0
                while (i < end - start) {
                    chars[i] = (encodedStrings[start + i].toInt() xor key).toChar()
                    i++
                }
                return String(chars)
            }
        }
    }
}
