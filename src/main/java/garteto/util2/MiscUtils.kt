/*
 * Logging and numeric helpers held in a LogSink object. Warning and error logging append a
 * throwable's stack trace, indented, under the message, and switch to a fixed text when an
 * UnknownHostException appears in the cause chain. clamp bounds a float to the range from 0 to
 * max. requirePositive and alignToStep check and align integers. build runs a block on a new
 * ConfigBuilder, and findIndexByKey binary-searches entries sorted by key.
 */
package garteto.util2

import android.util.Log

import com.facebook.appevents.q
import com.facebook.appevents.w

import java.net.UnknownHostException

import garteto.config.ConfigBuilder
import garteto.keyed.KeyedEntry
import garteto.sink.LogSink
import garteto.sorted.SortedEntries
import garteto.writer.LogWriter

object MiscUtils : LogSink {

    @JvmField
    var defaultSink: LogWriter? = null

    private val encoded = shortArrayOf(9950, 9957, 9952, 9957, 9956, 9980, 9957, 9923, 9956, 9976, 9983, 9934, 9971, 9960,
            9966, 9979, 9983, 9954, 9956, 9957, 9899, 9891, 9957, 9956, 9899, 9957, 9966, 9983, 9980, 9956, 9977, 9952,
            9890, 8725, 6329, 6329, 6329, 6329, 5057, 5099, 5099, 1522, 9640, 9621, 9629, 9608, 9614, 9625, 9608, 9609,
            9677, 9629, 9602, 9630, 9604, 9625, 9604, 9627, 9608, 9677, 9629, 9612, 9631, 9612, 9601, 9601, 9608, 9601,
            9604, 9630, 9600, 9677, 9601, 9608, 9627, 9608, 9601, 9665, 9677, 9615, 9624, 9625, 9677, 9610, 9602, 9625,
            9677, 3058, 3029, 3012, 3025, 2945, 3016, 3026, 2945, 3035, 3012, 3027, 3022, 2959, 4700, 4702, 4693, 4676,
            4701, 4692, 4725, 4692, 4690, 4701, 4688, 4675, 4688, 4677, 4696, 4702, 4703)

    // XOR-decodes encoded[start until end] with the given key.
    private fun decode(start: Int, end: Int, key: Int): String {
        // Slices the table by half-open ranges; for example, decode(33, 34, 8732) yields a single
        // character.
        val chars = CharArray(end - start)
        for (i in 0 until end - start) {
            chars[i] = (encoded[start + i].toInt() xor key).toChar()
        }
        return String(chars)
    }

    @JvmStatic
    fun logWarning(tag: String?, message: String?, throwable: Exception?) {
        Log.w(tag, formatWithCause(message, throwable))
    }

    @JvmStatic
    fun logError(tag: String?, message: String?, throwable: Throwable?) {
        Log.e(tag, formatWithCause(message, throwable))
    }

    @JvmStatic
    fun formatWithCause(message: String?, throwable: Throwable?): String? {
        var result = message
        if (throwable != null) {
            var cause: Throwable? = throwable
            var stack: String? = null

            // Walks the whole cause chain, so an UnknownHostException nested several levels deep
            // still selects the fixed text instead of a full trace.
            while (cause != null) {
                if (cause is UnknownHostException) {
                    stack = decode(0, 33, 9867)
                    break
                }
                cause = cause.cause
            }

            if (stack == null) {
                // The trim removes every character at or below the space character (code 0x20)
                // from both ends before one decoded string is replaced with another.
                stack = Log.getStackTraceString(throwable).trim { it <= ' ' }.replace(decode(33, 34, 8732), decode(34, 38, 6297))
            }

            if (!stack.isNullOrEmpty()) {
                val indent = decode(38, 41, 5067)
                result = q.t(message, indent)
                        .append(stack.replace(decode(41, 42, 1528), indent))
                        .append('\n')
                        .toString()
            }
        }
        return result
    }

    @JvmStatic
    fun clamp(value: Float, max: Float): Float {
        var result = value
        if (result < 0f) {
            result = 0f
        }
        return if (result > max) max else result
    }

    @JvmStatic
    fun requirePositive(value: Int) {
        // Zero and all negatives throw; 1 is the smallest value accepted.
        if (value < 1) {
            val message = w.n(value, decode(42, 87, 9709))
            throw IllegalArgumentException(message.toString())
        }
    }

    // Moves origin towards start so that both lie on the same step grid.
    @JvmStatic
    fun alignToStep(start: Int, origin: Int, step: Int): Int {
        var origin = origin
        // Origin drops to the largest value not above it that is congruent to start mod step; for
        // example, start 3, origin 10, step 4 gives o 2, s 3 and diff (2-3) mod 4 = 3, so the
        // result is 7.
        if (step > 0) {
            if (start < origin) {
                var o = origin % step
                // Kotlin's % keeps the sign of the dividend, so negative remainders are shifted
                // into the range 0 to step-1.
                if (o < 0) o += step
                var s = start % step
                if (s < 0) s += step
                var diff = (o - s) % step
                if (diff < 0) diff += step
                origin -= diff
            }
        } else if (step < 0) {
            // Mirror case: origin rises to the smallest value not below it that is congruent to
            // start mod -step; for example, start 10, origin 3, step -4 gives diff (2-3) mod 4 =
            // 3, so the result is 6.
            if (start > origin) {
                var s = -step
                var absStart = start % s
                if (absStart < 0) absStart += s
                var absOrigin = origin % s
                if (absOrigin < 0) absOrigin += s
                var diff = (absStart - absOrigin) % s
                if (diff < 0) diff += s
                origin += diff
            }
        } else {
            // A zero step defines no grid and is rejected.
            throw IllegalArgumentException(decode(87, 100, 2977))
        }
        // When start is already on the far side (start >= origin for a positive step, start <=
        // origin for a negative one), origin comes back unchanged.
        return origin
    }

    @JvmStatic
    fun build(block: ConfigBuilder.() -> Unit): ConfigBuilder {
        val builder: ConfigBuilder
        // The block runs on the builder before it is returned, so an exception thrown in the block
        // propagates and no builder is returned.
        builder = ConfigBuilder(false)
        builder.block()
        return builder
    }

    // Binary search for the entry whose key range contains the given key.
    @JvmStatic
    fun findIndexByKey(key: Int, entries: SortedEntries): Int {
        // Empty entries make the high index -1, so the loop is skipped and 0 is returned.
        var currentHigh = entries.size - 1
        var currentLow = 0
        while (currentLow < currentHigh) {
            val mid = q.A(currentHigh, currentLow, 2, currentLow)
            val items = entries.items
            val midVal = (items[mid] as KeyedEntry).key
            if (midVal != key) {
                // A mid key above the searched key discards mid and everything above it.
                if (midVal >= key) {
                    currentHigh = mid - 1
                    continue
                }
                currentLow = mid + 1
                // After moving low past mid, a next entry whose key is already above the searched
                // key means mid is the last entry at or below it.
                if (key >= (items[currentLow] as KeyedEntry).key) {
                    continue
                }
            }
            // Reached on an exact match or from the check above; in both cases mid is the answer.
            currentLow = mid
            break
        }
        // Also the result when low and high meet without a break.
        return currentLow
    }
}
