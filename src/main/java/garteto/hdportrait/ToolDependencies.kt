/*
 * Holds five collaborators for a tool and gives them value semantics. Equality, the hash and the
 * string form all come from those five fields, in declaration order. toString places the field
 * values between label strings that decode rebuilds from the companion's ENCODED table.
 */
package garteto.hdportrait

import com.picsart.editor.domain.entity.online.OnlineToolConfig
import garteto.sticker.Analytics
import garteto.appsettings.AppSettings
import garteto.errormapping.ErrorStateMapper
import garteto.crop.result.EventSource

class ToolDependencies(
    val settings: AppSettings,
    val repository: ErrorStateMapper,
    val eventSource: EventSource,
    val onlineConfig: OnlineToolConfig,
    val analytics: Analytics
) {

    /**
     * Two holders are equal only when every one of the five fields is equal by its own equals; the
     * identity check returns early for the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ToolDependencies) {
            return false
        }
        if (settings != other.settings) {
            return false
        }
        if (repository != other.repository) {
            return false
        }
        if (eventSource != other.eventSource) {
            return false
        }
        if (onlineConfig != other.onlineConfig) {
            return false
        }
        if (analytics != other.analytics) {
            return false
        }
        return true
    }

    /**
     * This mixes the same five fields that equals compares, so equal holders always hash equally.
     * With every field hash equal to 1, the steps give 31, 992, 30783 and 954304, and the result
     * is 954305. Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        val settingsHash = settings.hashCode() * 31
        val repositoryHash = (repository.hashCode() + settingsHash) * 31
        val eventSourceHash = (eventSource.hashCode() + repositoryHash) * 31
        val onlineConfigHash = (onlineConfig.hashCode() + eventSourceHash) * 31
        return analytics.hashCode() + onlineConfigHash
    }

    override fun toString(): String {
        // The labels are decoded from adjacent ENCODED slices running from 119 to 271. The last
        // slice is a single char, appended after analytics.
        return StringBuilder(decode(119, 170, 23640)).append(settings).append(decode(170, 192, 22868)).append(repository)
            .append(decode(192, 228, 20871)).append(eventSource).append(decode(228, 248, 29684)).append(onlineConfig)
            .append(decode(248, 270, 16850)).append(analytics).append(decode(270, 271, 21998)).toString()
    }

    companion object {
        private val ENCODED = shortArrayOf(
            147, 149, 130, 147, 131, 146, 137, 144, 148, 137, 143, 142, 166, 149, 140, 140, 179,
            131, 146, 133, 133, 142, 174, 129, 150, 137, 135, 129, 148, 143, 146, 4524, 4539, 4539, 4518, 4539, 4484,
            4524, 4538, 4538, 4520, 4526, 4524, 4495, 4520, 4522, 4541, 4518, 4539, 4528, 3426, 3434, 3415, 3436, 3436,
            3439, 3398, 3451, 3430, 3424, 3446, 3447, 3436, 3441, 3397, 3439, 3436, 3444, 3411, 3441, 3436, 3445, 3434,
            3431, 3430, 3441, 3397, 3426, 3424, 3447, 3436, 3441, 3450, 7367, 7366, 7364, 7361, 7366, 7373, 7420, 7367,
            7367, 7364, 7406, 7369, 7371, 7388, 7367, 7386, 7377, 1692, 1683, 1692, 1681, 1668, 1673, 1684, 1694, 1710,
            1673, 1692, 1673, 1688, 1717, 1682, 1681, 1689, 1688, 1679, 23577, 23597, 23596, 23607, 23564, 23607, 23607,
            23604, 23580, 23601, 23560, 23594, 23607, 23598, 23601, 23612, 23613, 23594, 23664, 23595, 23597, 23610,
            23595, 23611, 23594, 23601, 23592, 23596, 23601, 23607, 23606, 23582, 23597, 23604, 23604, 23563, 23611,
            23594, 23613, 23613, 23606, 23574, 23609, 23598, 23601, 23615, 23609, 23596, 23607, 23594, 23653, 22904,
            22900, 22833, 22822, 22822, 22843, 22822, 22809, 22833, 22823, 22823, 22837, 22835, 22833, 22802, 22837,
            22839, 22816, 22843, 22822, 22829, 22889, 20907, 20903, 20966, 20974, 20947, 20968, 20968, 20971, 20930,
            20991, 20962, 20964, 20978, 20979, 20968, 20981, 20929, 20971, 20968, 20976, 20951, 20981, 20968, 20977,
            20974, 20963, 20962, 20981, 20929, 20966, 20964, 20979, 20968, 20981, 20990, 20922, 29656, 29652, 29595,
            29594, 29592, 29597, 29594, 29585, 29600, 29595, 29595, 29592, 29618, 29589, 29591, 29568, 29595, 29574,
            29581, 29641, 16894, 16882, 16819, 16828, 16819, 16830, 16811, 16806, 16827, 16817, 16769, 16806, 16819,
            16806, 16823, 16794, 16829, 16830, 16822, 16823, 16800, 16879, 21959
        )

        // Rebuilds a stored string by XOR-ing a slice of ENCODED with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Start is inclusive and end exclusive, so decode(270, 271, k) yields one char.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each char is one ENCODED entry XORed with the key; toChar keeps only the low 16
                // bits.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
