/*
 * Models one tool card read from JSON: an analytics id, title, subtitle, limit, tool type and
 * secondary button title, plus nested MediaData and ButtonLink objects from the media_data and
 * action_button_data keys. Equality and hashing cover all eight fields and reach into the nested
 * objects through their own equals and hashCode, so two cards are equal only when their media and
 * button data also match field by field. The text form interleaves labels decoded from the
 * companion's table with each field, embedding the nested objects' own text forms.
 */
package garteto.tool

import com.facebook.appevents.y
import com.google.gson.annotations.SerializedName

class ToolCard {
    @SerializedName("tool_analytics_id")
    var analyticsId: String? = null
        private set

    @SerializedName("media_data")
    var mediaData: MediaData? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    /**
     * limit is a boxed Int, so a missing or null JSON value stays null and is distinct from 0 in
     * equals.
     */
    @SerializedName("limit")
    var limit: Int? = null
        private set

    @SerializedName("tool_type")
    var toolType: String? = null
        private set

    @SerializedName("subtitle")
    var subtitle: String? = null
        private set

    @SerializedName("action_button_data")
    var actionButtonData: ButtonLink? = null
        private set

    @SerializedName("secondary_button_title")
    var secondaryButtonTitle: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolCard) return false
        if (analyticsId != other.analyticsId) return false
        // Delegates to MediaData.equals, which compares its four fields; a null on only one side
        // makes the cards unequal.
        if (mediaData != other.mediaData) return false
        if (title != other.title) return false
        if (limit != other.limit) return false
        if (toolType != other.toolType) return false
        if (subtitle != other.subtitle) return false
        if (actionButtonData != other.actionButtonData) return false
        if (secondaryButtonTitle != other.secondaryButtonTitle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = analyticsId?.hashCode() ?: 0
        result = result * 31 + (mediaData?.hashCode() ?: 0)
        result = result * 31 + (title?.hashCode() ?: 0)
        // A null limit and a limit of 0 both contribute 0 here, so such cards can share a hash
        // while equals still tells them apart.
        result = result * 31 + (limit?.hashCode() ?: 0)
        result = result * 31 + (toolType?.hashCode() ?: 0)
        result = result * 31 + (subtitle?.hashCode() ?: 0)
        result = result * 31 + (actionButtonData?.hashCode() ?: 0)
        result = result * 31 + (secondaryButtonTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder(decode(0, 30, 29437))
        builder.append(analyticsId)
        builder.append(decode(30, 42, 20025))
        builder.append(mediaData)
        builder.append(decode(42, 50, 19959))
        builder.append(title)
        builder.append(decode(50, 58, 23242))
        builder.append(limit)
        builder.append(decode(58, 69, 18119))
        // y.o receives the builder together with the tool type, subtitle and two decoded labels;
        // afterwards the same builder instance is extended with the button data and the secondary
        // title before its text is taken.
        y.o(builder, toolType, decode(69, 80, 22547), subtitle, decode(80, 99, 16672))
        // actionButtonData is appended through ButtonLink.toString, or as the text null when
        // absent.
        return builder.append(actionButtonData).append(decode(99, 122, 30438)).append(secondaryButtonTitle)
            .append(decode(122, 123, 16779)).toString()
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

        private val encoded = shortArrayOf(29374, 29327, 29330, 29326, 29326, 29358, 29336, 29329, 29329, 29332, 29331, 29338, 29368, 29331, 29321, 29327, 29316, 29397, 29340, 29331, 29340, 29329, 29316, 29321, 29332, 29342, 29326, 29364, 29337, 29376, 19989, 19993, 20052, 20060, 20061, 20048, 20056, 20093, 20056, 20045, 20056, 19972, 19931, 19927, 19843, 19870, 19843, 19867, 19858, 19914, 23270, 23274, 23206, 23203, 23207, 23203, 23230, 23287, 18155, 18151, 18099, 18088, 18088, 18091, 18067, 18110, 18103, 18082, 18170, 22591, 22579, 22624, 22630, 22641, 22631, 22650, 22631, 22655, 22646, 22574, 16652, 16640, 16705, 16707, 16724, 16713, 16719, 16718, 16738, 16725, 16724, 16724, 16719, 16718, 16740, 16705, 16724, 16705, 16669, 30410, 30406, 30357, 30339, 30341, 30345, 30344, 30338, 30343, 30356, 30367, 30372, 30355, 30354, 30354, 30345, 30344, 30386, 30351, 30354, 30346, 30339, 30427, 16802)
    }
}
