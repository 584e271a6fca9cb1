/*
 * Walks an SvgNode tree depth-first and collects ColorStop entries from children whose name
 * matches one decoded tag, recursing into every other child. For each match, collectColors reads
 * an offset, which ValueResolver resolves, and a color. The color comes from an explicit attribute
 * or else from a marker inside a style attribute. It also reads an opacity, which parseNumber
 * parses. normalizeColor turns hex or named colors into eight uppercase hex digits, reordered when
 * the holder's type is ARGB. The companion keeps its own encoded table, so its decodeString slices
 * only index that table.
 */
package garteto.svgcolor

import com.facebook.appevents.s
import com.picsart.svg.ColorType
import garteto.numbers.NumberUtils
import garteto.parsing.RenderRequest
import garteto.parsing.StyleDefaults
import unnamed.ColorStop

class ColorParser(request: RenderRequest) {
    val resolver = ValueResolver(StyleDefaults.DEFAULT)
    val cache = StringTable()

    /**
     * Returns stops in document order. A node with null children yields an empty list. Matching
     * nodes are not searched further, so stops nested inside a stop are never collected.
     */
    fun collectColors(node: SvgNode, holder: ColorHolder): ArrayList<ColorStop> {
        val result = ArrayList<ColorStop>()
        val children = node.children ?: return result
        for (child in children) {
            if (child.name == decodeString(0x18, 0x1c, 0x0731)) {
                val attrs = child.attributes ?: continue
                // A missing offset skips the node before any color work. An empty offset is only
                // rejected at the add below, after color and opacity have been computed.
                val offset = attrs[decodeString(0x1c, 0x1d, 0x1415)] ?: continue
                val explicit = attrs[decodeString(0x1d, 0x21, 0x0d26)].orEmpty()
                val color = if (explicit.isNotEmpty()) {
                    normalizeColor(explicit, holder)
                } else {
                    attrs[decodeString(0x21, 0x26, 0x15e8)]?.let { styleValue ->
                        val marker = decodeString(0x26, 0x2b, 0x0d4c)
                        // Everything after the marker is taken, up to the next ';' or the end of the
                        // style value, and trimmed. No marker means no color.
                        val index = styleValue.indexOf(marker)
                        if (index < 0) null else normalizeColor(styleValue.substring(index + marker.length).substringBefore(';').trim(), holder)
                    }
                }
                // A missing or empty opacity becomes 1.0, and so does a value parseNumber cannot
                // parse, because its null also falls through to the elvis.
                val opacity = attrs[decodeString(0x39, 0x40, 0x0617)]?.takeIf { it.isNotEmpty() }?.let { parseNumber(it) } ?: 1.0
                if (offset.isNotEmpty()) {
                    // The color may be null here, when no attribute, no style marker, an unknown
                    // name or a bad hex length occurred. The stop is still added.
                    result.add(ColorStop(resolver.resolve(offset), color, opacity))
                }
            } else {
                result.addAll(collectColors(child, holder))
            }
        }
        return result
    }

    fun normalizeColor(raw: String, holder: ColorHolder): String? {
        // Drops everything up to the first occurrence of a one-character marker. If the marker is
        // absent, the whole text is kept.
        val text = raw.substringAfter(decodeString(0x46, 0x47, 0x1ed7), raw).trim()
        val hex = when {
            // substring(1) below assumes the prefix is one character, which holds because slice
            // 0x47..0x48 is one entry long. Hex digits themselves are not validated.
            text.startsWith(decodeString(0x47, 0x48, 0x1602)) -> {
                val value = text.substring(1)
                when (value.length) {
                    // Three digits are doubled, for example "abc" becomes "aabbcc". Lengths other
                    // than 3, 6 or 8 give null.
                    3 -> value.map { "$it$it" }.joinToString("")
                    6, 8 -> value
                    else -> null
                }
            }

            else -> {
                val key = text.lowercase()
                // One decoded name is rejected outright. Every other name is looked up in
                // StringTable.table, and unknown names give null.
                if (key != decodeString(0x66, 0x6a, 0x0e63)) StringTable.table[key] else null
            }
        } ?: return null
        var normalized = hex.uppercase()
        // Six digits gain a two-character suffix, so both 3- and 6-digit inputs reach eight
        // characters. Eight-digit input is left unchanged.
        if (normalized.length == 6) normalized += decodeString(0x7a, 0x7c, 0x0d24)
        if (holder.colorType == ColorType.ARGB) {
            // Moves the last two characters to the front, so "11223344" becomes "44112233".
            normalized = normalized.substring(6) + normalized.substring(0, 6)
        }
        // The result is s.p applied to the same one-character prefix tested above and the
        // normalized digits.
        return s.p(decodeString(0x47, 0x48, 0x1602), normalized)
    }

    companion object {
        @JvmStatic
        fun parseNumber(text: String): Double? {
            // The two-character marker is checked first, so text containing both markers takes
            // this branch. Any failed parse returns null.
            return if (text.contains(decodeString(0x0f, 0x11, 0x0ffb))) {
                NumberUtils.parseDouble(text.substringAfter(decodeString(0x0f, 0x11, 0x0ffb), text))
            } else if (text.contains(decodeString(0x11, 0x15, 0x0ac6))) {
                // The part after the four-character marker is scaled, so a parsed 0.5 becomes
                // 60.0.
                NumberUtils.parseDouble(text.substringAfter(decodeString(0x11, 0x15, 0x0ac6), text))?.times(120.0)
            } else {
                NumberUtils.parseDouble(text)
            }
        }

        @JvmStatic
        fun findElement(node: SvgNode): SvgNode? {
            val children = node.children ?: return null
            children.firstOrNull { it.name == decodeString(0x15, 0x18, 0x160e) }?.let { return it }
            for (child in children) {
                findElement(child)?.let { return it }
            }
            return null
        }

        /**
         * Private to the companion, so slice bounds used in ColorParser refer only to this table.
         */
        private val encodedStrings = shortArrayOf(
            0x1E29.toShort(), 0x1E3F.toShort(), 0x1E39.toShort(), 0x1E3E.toShort(), 0x1E25.toShort(), 0x1E27.toShort(), 0x1E12.toShort(), 0x1E07.toShort(), 0x1E06.toShort(), 0x1E1A.toShort(), 0x1E2B.toShort(), 0x1E38.toShort(), 0x1E39.toShort(), 0x1E2F.toShort(), 0x1E38.toShort(), 0x0F8B.toShort(),
            0x0F83.toShort(), 0x0AAF.toShort(), 0x0AA8.toShort(), 0x0AA5.toShort(), 0x0AAE.toShort(), 0x167D.toShort(), 0x1678.toShort(), 0x1669.toShort(), 0x0741.toShort(), 0x0750.toShort(), 0x0745.toShort(), 0x0759.toShort(), 0x1471.toShort(), 0x0D40.toShort(), 0x0D4F.toShort(), 0x0D4A.toShort(),
            0x0D4A.toShort(), 0x159B.toShort(), 0x159C.toShort(), 0x1591.toShort(), 0x1584.toShort(), 0x158D.toShort(), 0x0D2A.toShort(), 0x0D25.toShort(), 0x0D20.toShort(), 0x0D20.toShort(), 0x0D76.toShort(), 0x0F51.toShort(), 0x0F57.toShort(), 0x0F40.toShort(), 0x0F51.toShort(), 0x0F56.toShort(),
            0x0F50.toShort(), 0x0F4B.toShort(), 0x0F4C.toShort(), 0x0F45.toShort(), 0x0F0A.toShort(), 0x0F0C.toShort(), 0x0F0C.toShort(), 0x0F0C.toShort(), 0x0F0B.toShort(), 0x0678.toShort(), 0x0667.toShort(), 0x0676.toShort(), 0x0674.toShort(), 0x067E.toShort(), 0x0663.toShort(), 0x066E.toShort(),
            0x168F.toShort(), 0x1688.toShort(), 0x168E.toShort(), 0x1695.toShort(), 0x1692.toShort(), 0x169B.toShort(), 0x1EEC.toShort(), 0x1621.toShort(), 0x1697.toShort(), 0x1691.toShort(), 0x1686.toShort(), 0x1697.toShort(), 0x1690.toShort(), 0x1696.toShort(), 0x168D.toShort(), 0x168A.toShort(),
            0x1683.toShort(), 0x16CC.toShort(), 0x16CA.toShort(), 0x16CA.toShort(), 0x16CA.toShort(), 0x16CD.toShort(), 0x2270.toShort(), 0x226B.toShort(), 0x2248.toShort(), 0x226B.toShort(), 0x2273.toShort(), 0x2261.toShort(), 0x2276.toShort(), 0x2247.toShort(), 0x2265.toShort(), 0x2277.toShort(),
            0x2261.toShort(), 0x222C.toShort(), 0x222A.toShort(), 0x222A.toShort(), 0x222A.toShort(), 0x222D.toShort(), 0x0E0D.toShort(), 0x0E0C.toShort(), 0x0E0D.toShort(), 0x0E06.toShort(), 0x0DBD.toShort(), 0x0DA6.toShort(), 0x0D9C.toShort(), 0x0DB9.toShort(), 0x0DB9.toShort(), 0x0DAC.toShort(),
            0x0DBB.toShort(), 0x0D8A.toShort(), 0x0DA8.toShort(), 0x0DBA.toShort(), 0x0DAC.toShort(), 0x0DE1.toShort(), 0x0DE7.toShort(), 0x0DE7.toShort(), 0x0DE7.toShort(), 0x0DE0.toShort(), 0x0D62.toShort(), 0x0D62.toShort()
        )

        // XOR-decodes encodedStrings[start, end) with the given key
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
