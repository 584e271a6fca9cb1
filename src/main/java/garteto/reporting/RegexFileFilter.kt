/*
 * Filters directory entries by matching each file name against a regular expression built at call
 * time. accept decodes three slices of the shared constant table, passes them through d_2.t, and
 * tests the whole name against the result. The table and its decoder live in the companion, so
 * every instance shares them.
 */
package garteto.reporting

import com.appsflyer.d_2
import java.io.File
import java.io.FilenameFilter

class RegexFileFilter : FilenameFilter {
    companion object {
        private val encodedStrings = shortArrayOf(
            -19416, -19417, -19413, -19421, -22767, -22778, -22778, -22757, -22778, -22741, -22760,
            -22757,
            -22765, -22741, -23002, -22947, -23029, -23005, -22968, -22955, -22975, -23003,
            -22957,
            -22954, -23022, -23029, -23017, -23018, -22948, -19826, -19833, -19814, -19835,
            -19831,
            -19812, -19776, -19826, -19833, -19814, -19835, -19831, -19812, -19772, -19768,
            -19774,
            -19831, -19814, -19825, -19813, -19775
        )

        // Decodes the XOR-masked slice [startIndex, endIndex) of encodedStrings.
        private fun string(startIndex: Int, endIndex: Int, key: Int): String {
            // Bounds must satisfy 0 <= startIndex <= endIndex <= table size, or the array access
            // throws; equal bounds yield an empty string.
            val result = CharArray(endIndex - startIndex)
            for (i in 0 until endIndex - startIndex) {
                result[i] = ((encodedStrings[startIndex + i].toInt() xor key).toChar())
            }
            return String(result)
        }
    }

    override fun accept(dir: File?, name: String): Boolean {
        val expression = d_2.t(
            string(14, 29, -22920),
            string(29, 50, -19736), 1, arrayOf<Any>(string(4, 14, -22668))
        )
        // matches requires the entire name to fit the pattern, not just a substring, and the Regex
        // is recompiled on every call.
        return name.matches(Regex(expression))
    }
}
