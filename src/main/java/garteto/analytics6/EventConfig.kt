/*
 * Gson-mapped configuration holding the full-data service names, an optional ProviderConfig and an
 * optional list of CustomEventRule entries. toString seeds a StringBuilder with a decoded prefix,
 * then appends fullDataServices and fullDataParams behind decoded labels. It then passes that
 * builder, customEvents and a one-char decoded string to x.o.
 */
package garteto.analytics6

import com.facebook.appevents.x
import com.google.gson.annotations.SerializedName

data class EventConfig(
    @SerializedName("full_data_services")
    val fullDataServices: List<String>,
    @SerializedName("full_data_params")
    val fullDataParams: ProviderConfig?,
    @SerializedName("custom_events")
    val customEvents: List<CustomEventRule>?
) {
    /**
     * StringBuilder.append on a null fullDataParams writes "null", so a config without params
     * still prints. Slices 0..43, 43..52 and 52..67 are the labels, and 67..68 is the final char.
     */
    override fun toString(): String = x.o(
        StringBuilder(decodeString(0, 43, 23830)).append(fullDataServices).append(decodeString(43, 52, 17031))
            .append(fullDataParams).append(decodeString(52, 67, 19703)),
        customEvents,
        decodeString(67, 68, 18646)
    )

    companion object {
        private val encodedStrings = shortArrayOf(
            23891, 23928, 23921, 23927, 23921, 23923, 23931, 23923,
            23928, 23906, 23892, 23908, 23927, 23916, 23923, 23891,
            23904, 23923, 23928, 23906, 23899, 23929, 23922, 23923,
            23930, 23870, 23920, 23907, 23930, 23930, 23890, 23927,
            23906, 23927, 23877, 23923, 23908, 23904, 23935, 23925,
            23923, 23909, 23851, 17067, 17063, 17143, 17126, 17141,
            17126, 17130, 17140, 17082, 19675, 19671, 19604, 19586,
            19588, 19587, 19608, 19610, 19634, 19585, 19602, 19609,
            19587, 19588, 19658, 18687
        )

        // XORs each entry from start with key into end - start chars. For example, (67, 68, 18646)
        // reads one entry and yields one char.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val cAll = CharArray(end - start)

            for (i in 0 until end - start) {
                cAll[i] = ((encodedStrings[start + i].toInt()) xor key).toChar()
            }
            return String(cAll)
        }
    }
}
