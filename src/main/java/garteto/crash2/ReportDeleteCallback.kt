/*
 * Handles the reply to the report upload. Report files are deleted only when response.c is null
 * and the boolean that response.d holds under a decoded key is true. Each InstrumentData passed in
 * then has its file removed through Describable.deleteFile with its a value. In every other case
 * the files stay and can be sent again on a later upload.
 */
package garteto.crash2

import com.facebook.GraphRequest
import com.facebook.h
import com.facebook.internal.instrument.InstrumentData
import garteto.instrument.Describable
import org.json.JSONException

class ReportDeleteCallback(val reports: List<InstrumentData>) : GraphRequest.b {
    override fun a(response: h) {
        try {
            if (response.c == null) {
                val success = response.d
                // org.json getBoolean throws JSONException when the key is missing or its value
                // isn't a boolean, and that ends up in the catch below.
                if (success != null && success.getBoolean(decode(21, 28, 1436))) {
                    for (report in reports) {
                        Describable.deleteFile(report.a)
                    }
                }
            }
        } catch (e: JSONException) {
            // a malformed response leaves the reports in place
        }
    }

    private companion object {
        /**
         * The array holds three differently keyed slices, and this class reads only the one from
         * 21 to 28.
         */
        private val ENCODED = shortArrayOf(
            629, 551, 560, 573, 568, 565, 515, 564, 545, 574, 547, 549, 546, 1369, 1358, 1368, 1371,
            1348, 1349, 1368, 1358, 1519, 1513, 1535, 1535, 1529, 1519, 1519
        )

        // Decodes an XOR-encoded string stored in ENCODED
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
