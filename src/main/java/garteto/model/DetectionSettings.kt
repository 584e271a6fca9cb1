/*
 * Holds detection settings as a config entry made of an options Triple and three read-only flags.
 * equals and hashCode walk the same four fields in the same order, so equal instances also hash
 * alike, as long as Triple's own equals and hashCode agree. toString places text decoded from the
 * companion's table between the field values, in declaration order.
 */
package garteto.model

/**
 * Defaults are enabled = true, autoDetect = true and debug = false. Every call without options
 * builds a new Triple with three nulls.
 */
class DetectionSettings(
    @JvmField val options: Triple = Triple(null, null, null),
    @JvmField val enabled: Boolean = true,
    @JvmField val autoDetect: Boolean = true,
    @JvmField val debug: Boolean = false
) : ConfigEntry {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetectionSettings) return false
        // This relies on Triple.equals, so default-built instances match only if that
        // class compares by value.
        if (options != other.options) return false
        if (enabled != other.enabled) return false
        if (autoDetect != other.autoDetect) return false
        if (debug != other.debug) return false
        return true
    }

    /**
     * Starts from options.hashCode() and folds in each flag with result = 31 * result + flag.
     * Boolean.hashCode() is 1231 for true and 1237 for false, so with the defaults the three steps
     * add 1231, 1231 and 1237.
     */
    override fun hashCode(): Int {
        var result = options.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + autoDetect.hashCode()
        result = 31 * result + debug.hashCode()
        return result
    }

    /**
     * The slices run back to back, 12 to 55, 55 to 78, 78 to 93, 93 to 121 and 121 to 122, and
     * each has its own key. Changing one label's length means shifting both the table and every
     * later bound.
     */
    override fun toString(): String {
        return decode(12, 55, 30316) + options +
                decode(55, 78, 17294) + enabled +
                decode(78, 93, 20958) + autoDetect +
                decode(93, 121, 17090) + debug +
                decode(121, 122, 19764)
    }

    companion object {
        private val ENCODED = shortArrayOf(7915, 7924, 7921, 7932, 7933, 7914, 7886, 7929, 7924, 7917, 7933, 7915, 30244, 30216,
            30268, 30211, 30238, 30232, 30238, 30221, 30213, 30232, 30271, 30217, 30232, 30232, 30213, 30210, 30219,
            30239, 30268, 30221, 30238, 30221, 30209, 30249, 30210, 30232, 30213, 30232, 30229, 30276, 30239, 30208,
            30213, 30216, 30217, 30238, 30266, 30221, 30208, 30233, 30217, 30239, 30289, 17314, 17326, 17382, 17391,
            17405, 17356, 17387, 17384, 17377, 17404, 17387, 17359, 17384, 17402, 17387, 17404, 17354, 17404, 17391,
            17401, 17387, 17404, 17331, 20978, 20990, 20919, 20909, 20880, 20923, 20905, 20882, 20913, 20927, 20922,
            20919, 20912, 20921, 20963, 17134, 17122, 17060, 17069, 17072, 17057, 17063, 17041, 17079, 17056, 17073,
            17057, 17072, 17067, 17074, 17078, 17067, 17069, 17068, 17035, 17068, 17038, 17059, 17079, 17068, 17057,
            17066, 17151, 19741)

        // Decodes the XOR-masked slice [start, end) of ENCODED.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Each short is widened to Int, XORed with the key and narrowed to a Char. If end is
            // below start, the CharArray constructor throws, and an end past the table fails
            // inside the loop.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
