/*
 * Describes one look as read by Gson: icon references, a localized key, an id, a license string,
 * optional settings and a list of effect parameters. Equality and hashing cover all seven fields
 * in one fixed order. The text form interleaves decoded label fragments with those same fields.
 */
package garteto.looks

import com.facebook.appevents.t
import com.facebook.appevents.x
import com.facebook.appevents.y
import com.google.gson.annotations.SerializedName

class Look {

    @SerializedName("icon")
    var icon: String? = null
        private set

    @SerializedName("premiumIcon")
    var premiumIcon: String? = null
        private set

    @SerializedName("look_localized_key")
    var localizedKey: String? = null
        private set

    @SerializedName("look_id")
    var lookId: String? = null
        private set

    @SerializedName("license")
    var license: String? = null
        private set

    @SerializedName("settings")
    var settings: LookSettings? = null
        private set

    /**
     * Null when the JSON has no "tools" key, which equals and hashCode treat as a distinct value
     * from an empty list.
     */
    @SerializedName("tools")
    var tools: List<EffectParam>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Look) return false

        if (icon != other.icon) return false
        if (premiumIcon != other.premiumIcon) return false
        if (localizedKey != other.localizedKey) return false
        if (lookId != other.lookId) return false
        if (license != other.license) return false
        if (settings != other.settings) return false
        if (tools != other.tools) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, null counting as 0; all seven null
     * gives 0, and only icon set with hash h gives h times 31 to the sixth power, wrapping on Int
     * overflow.
     */
    override fun hashCode(): Int {
        var result = icon?.hashCode() ?: 0
        result = 31 * result + (premiumIcon?.hashCode() ?: 0)
        result = 31 * result + (localizedKey?.hashCode() ?: 0)
        result = 31 * result + (lookId?.hashCode() ?: 0)
        result = 31 * result + (license?.hashCode() ?: 0)
        result = 31 * result + (settings?.hashCode() ?: 0)
        result = 31 * result + (tools?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Labels come from decode over consecutive slices of encodedChars, each with its own key;
        // the slices run 0–18, 18–32, 32–51 and so on up to 85–86, so changing one label means
        // re-encoding its slice and shifting every later bound.
        val builder = t.p(decode(0, 18, 18007), icon, decode(18, 32, 24336), premiumIcon, decode(32, 51, 21007))
        y.o(builder, localizedKey, decode(51, 56, 24361), lookId, decode(56, 66, 23421))
        return x.o(
            builder.append(license).append(decode(66, 77, 29144)).append(settings).append(decode(77, 85, 23925)),
            tools,
            decode(85, 86, 19682)
        )
    }

    companion object {
        private val encodedChars = shortArrayOf(
            17947, 17976, 17976, 17980, 17950, 17955, 17970, 17978, 17927,
            17976, 17981, 17976, 18047, 17982, 17972, 17976, 17977, 18026, 24380, 24368, 24416, 24418,
            24437, 24445, 24441, 24421, 24445, 24409, 24435, 24447, 24446, 24365, 21027, 21039, 21091,
            21088, 21088, 21092, 21059, 21088, 21100, 21102, 21091, 21094, 21109, 21098, 21099,
            21060, 21098, 21110, 21042, 24325, 24329, 24384, 24397, 24340, 23377, 23389, 23313, 23316,
            23326, 23320, 23315, 23310, 23320, 23360, 29172, 29176, 29099, 29117, 29100, 29100, 29105,
            29110, 29119, 29099, 29157, 23897, 23893, 23836, 23809, 23824, 23832, 23814,
            23880, 19659
        )

        /**
         * Each output char is the stored code unit XORed with key; the length is end minus start,
         * so end must not be below start or past the 86 stored entries.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until end - start) {
                result[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
