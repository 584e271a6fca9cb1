/*
 * Holds a package name, class name and version as non-null immutable strings, compares and hashes
 * them field by field, and builds its text form from the three values placed between fragments
 * decoded from the companion's table.
 */
package garteto.tool

import com.facebook.appevents.u

class ToolRef(val packageName: String, val className: String, val version: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolRef) return false
        if (packageName != other.packageName) return false
        if (className != other.className) return false
        if (version != other.version) return false
        return true
    }

    override fun hashCode(): Int {
        // For fields with hashes a, b and c the result is (a*31 + b)*31 + c; no null checks are
        // needed because all three properties are non-null.
        var result = packageName.hashCode()
        result = result * 31 + className.hashCode()
        result = result * 31 + version.hashCode()
        return result
    }

    override fun toString(): String {
        // The decoded slices here start at index 21 of the table; version and the closing fragment
        // are handed to u.r together with the builder rather than appended directly.
        return u.r(StringBuilder(decode(21, 53, 19721)).append(packageName).append(decode(53, 62, 29932)).append(className)
            .append(decode(62, 74, 16792)), version, decode(74, 75, 18669))
    }

    companion object {
        // XORs a slice of the encoded table with the key to rebuild a string.
        private fun decode(start: Int, end: Int, key: Int): String {
            val cArr = CharArray(end - start)
            for (i in 0 until end - start) {
                cArr[i] = (encoded[start + i].toInt() xor key).toChar()
            }
            return String(cArr)
        }

        private val encoded = shortArrayOf(7416, 7397, 7422, 7408, 7422, 7417, 3926, 3914, 3920, 3927, 3910, 3904, 5577, 5576, 5573, 5592, 5571, 5598, 5631, 5573, 5576, 19786, 19835, 19814, 19834, 19834, 19802, 19820, 19813, 19813, 19808, 19815, 19822, 19784, 19815, 19816, 19813, 19824, 19837, 19808, 19818, 19789, 19816, 19837, 19816, 19745, 19814, 19835, 19808, 19822, 19808, 19815, 19764, 29888, 29900, 29855, 29827, 29849, 29854, 29839, 29833, 29905, 16820, 16824, 16893, 16892, 16881, 16876, 16887, 16874, 16843, 16881, 16892, 16805, 18628)
    }
}
