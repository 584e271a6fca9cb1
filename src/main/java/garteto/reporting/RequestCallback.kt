/*
 * Handles the response to a Graph request that carried a batch of timestamped payloads. It deletes
 * each payload's file by its tag only when the server reports success. Any error leaves the files
 * in place, and a JSONException is swallowed.
 */
package garteto.reporting

import com.facebook.GraphRequest
import com.facebook.h
import garteto.instrument.Describable
import org.json.JSONException

class RequestCallback(val requests: ArrayList<TimestampedPayload>) :
    GraphRequest.b {
    companion object {
        private val encodedStrings = shortArrayOf(
            8172, 8126, 8105, 8100, 8097, 8108, 8090, 8109,
            8120, 8103, 8122, 8124, 8123, 5737, 5758, 5736, 5739, 5748, 5749, 5736, 5758, 6040,
            6046,
            6024,
            6024, 6030, 6040, 6040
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

    override fun a(graphResponse: h) {
        try {
            val error = graphResponse.c
            // Deletion runs only when no error is set and the response's boolean flag is true. A
            // null response makes success null, which fails the == true check.
            if (error == null) {
                val response = graphResponse.d
                val success = response?.getBoolean(string(21, 28, 6123))
                if (success == true) {
                    for (payload in requests) {
                        Describable.deleteFile(payload.tag)
                    }
                }
            }
        } catch (e: JSONException) {
            // ignored
        }
    }
}
