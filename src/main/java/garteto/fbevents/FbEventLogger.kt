/*
 * Forwards events to a logger built from the given context, but only in a small sampled share of
 * processes. The sample decision is made once when the companion is initialized and then holds for
 * every logEvent call. An event is sent only when it is sampled and its name also passes the J
 * test with a decoded fragment.
 */
package garteto.fbevents

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.C
import kotlin.random.Random

class FbEventLogger(context: Context) {

    val logger = C(context)

    companion object {
        // Only a small random share of sessions forwards events.
        val sampleEnabled = Random.Default.nextDouble() <= 1.0E-4

        private val ENCODED = shortArrayOf(5286, 5290, 5291, 5297, 5280, 5309, 5297, 8520, 8543, 8540)

        // Decodes an XOR-masked string stored in ENCODED.
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

    fun logEvent(bundle: Bundle, eventName: String) {
        // If either condition fails, the event is dropped without any signal to the caller.
        if (sampleEnabled && eventName.J(decode(7, 10, 8495), false)) {
            logger.a(bundle, eventName)
        }
    }
}
