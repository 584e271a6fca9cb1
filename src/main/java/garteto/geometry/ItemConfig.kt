/*
 * A data class holding a priority that defaults to 70, plus a nullable title and enabled flag,
 * with equals, hashCode and toString written out by hand. equals checks title, enabled and
 * priority, and hashCode mixes those same three in that order, so equal instances hash alike.
 * toString frames the three values with text that decode builds from ENCODED.
 */
package garteto.geometry

data class ItemConfig(

        val priority: Int = 70,

        val title: String? = null,

        val enabled: Boolean? = null

) : BaseConfig() {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is ItemConfig) return false

        if (title != other.title) return false

        if (enabled != other.enabled) return false

        if (priority != other.priority) return false

        return true

    }

    override fun hashCode(): Int {

        // A null title or enabled counts as 0. Example: title null, enabled true and priority 70
        // give 0, then 1231, then 31 * 1231 + 70 = 38231.
        var hashCode = title?.hashCode() ?: 0

        hashCode = 31 * hashCode + (enabled?.hashCode() ?: 0)

        hashCode = 31 * hashCode + priority

        return hashCode

    }

    override fun toString(): String {

        return decode(0, 28, 21926) + title +
                decode(28, 41, 18856) + enabled +
                decode(41, 48, 20774) + priority +
                decode(48, 49, 17443)

    }

    companion object {

        private val ENCODED = shortArrayOf(22005, 21963, 21961, 21961, 21970, 21966, 21986, 21959, 21970, 21959,
                21987, 21960, 21970, 21967, 21970, 21983, 21902, 21972, 21955, 21973, 21971, 21962, 21970, 22006,
                21959, 21970, 21966, 21915, 18820, 18824, 18881, 18907, 18921, 18909, 18908, 18887, 18917, 18887,
                18892, 18893, 18837, 20746, 20742, 20800, 20807, 20802, 20803, 20763, 17418)

        // Decodes the slice [start, end) of ENCODED, XOR-ing each char with key.
        private fun decode(start: Int, end: Int, key: Int): String {

            val chars = CharArray(end - start)

            for (index in 0 until end - start) {

                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()

            }

            return String(chars)

        }

    }

};
