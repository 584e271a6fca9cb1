/*
 * Wraps a payload string with its creation time in whole seconds and a file tag derived from that
 * time. toString serializes the timestamp and payload as a JSON object. The tag is fixed in init,
 * so later changes to timestamp do not update it.
 */
package garteto.reporting

import org.json.JSONException
import org.json.JSONObject

class TimestampedPayload(var payload: String?) {
    var tag: String
    var timestamp: Long? = null

    init {
        // Integer division drops the milliseconds, for example 12345999 ms becomes 12345 s.
        timestamp = System.currentTimeMillis() / 1000
        // The tag is a decoded prefix, then the seconds value, then a decoded suffix. Two
        // instances created within the same second therefore get identical tags.
        tag = StringBuffer().apply {
            append(string(0, 10, 4819))
            append(timestamp)
            append(string(10, 15, 8338))
        }.toString()
    }

    override fun toString(): String {
        val jsonObject = try {
            JSONObject().apply {
                // A null timestamp is left out of the object rather than written as null;
                // org.json's put with a null payload likewise omits that key.
                timestamp?.let { put(string(65, 74, 18071), it) }
                put(string(74, 87, 18373), payload)
            }
        } catch (e: JSONException) {
            null
        }
        // If building the JSON fails, this falls back to Object's default class-and-hash text.
        return jsonObject?.toString() ?: super.toString()
    }

    companion object {
        private val encodedStrings = shortArrayOf(
            4790, 4769, 4769, 4796, 4769, 4748, 4799, 4796, 4788, 4748, 8380,
            8440, 8417, 8445, 8444, 2859, 2828, 2826, 2833, 2838, 2847, 2874,
            2829, 2846, 2846, 2845, 2826, 2896, 2897, 2930, 2904, 2904, 2904,
            2904, 2904, 2904, 2904, 2904, 2904, 11102, 2897, 2930, 2904, 2904,
            2904, 2904, 2904, 2904, 2904, 2904, 2904, 2904, 2904, 2904, 2902,
            2828, 2839, 2859, 2828, 2826, 2833, 2838, 2847, 2896, 2897, 18147,
            18174, 18170, 18162, 18148, 18147, 18166, 18170, 18151, 18336, 18359,
            18359, 18346, 18359, 18330, 18344, 18336, 18358, 18358, 18340, 18338,
            18336, 23379, 23362, 23377, 23362, 23374, 23376, 23309, 23383, 23372,
            23408, 23383, 23377, 23370, 23373, 23364, 23307, 23306
        )

        // Decodes the XOR-masked slice [startIndex, endIndex) of encodedStrings.
        private fun string(startIndex: Int, endIndex: Int, key: Int): String {
            val result = CharArray(endIndex - startIndex)
            for (i in 0 until endIndex - startIndex) {
                result[i] = ((encodedStrings[startIndex + i].toInt() xor key).toChar())
            }
            return String(result)
        }

    }
}
