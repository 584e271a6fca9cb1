/*
 * Packs one of three jobs into a Runnable with five untyped argument slots and a kind selector,
 * casting the slots back to the types that job needs when run executes. Kind 0 fetches a JSON
 * object over HTTP, stores one of its string values in a shared Ref and then signals a Condition
 * under its ReentrantLock, so a thread waiting on that lock and condition can read the result.
 * Kind 1 forwards its slots and an ArgumentPair's two halves to TaskDispatcher.dispatch. Any other
 * kind passes all five slots to ul.b.c.
 */
package garteto.util3

import android.content.Context
import android.util.Log
import com.ironsource.ib
import com.ironsource.kr
import com.ironsource.ul
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets
import garteto.common.ArgumentPair
import garteto.dispatch.TaskDispatcher
import garteto.json.JsonElement
import garteto.model.Describable
import garteto.output.ResultSink
import org.json.JSONObject

class TaskRunnable(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    val extra: Any?,
    val kind: Int
) : Runnable {

    // kind picks the task; the other slots hold that task's arguments.
    override fun run() {
        // Slots that do not match the kind's expected types make the casts throw
        // ClassCastException.
        when (kind) {
            0 -> {
                val condition = extra as Condition
                val conn = primary as URL
                val resultRef = secondary as Ref.ObjectRef<String>
                val responseKey = tertiary as String
                val lock = quaternary as ReentrantLock

                val connObj = conn.openConnection() as HttpURLConnection

                // Reads a JSON object from the URL, stores one of its values and wakes the waiting thread.
                try {
                    try {
                        val inputStream = connObj.inputStream
                        // The whole response body is read as UTF-8 text through an 8 KB buffer.
                        val bufferedReader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8 * 1024)
                        val responseText = bufferedReader.readText()
                        connObj.inputStream.close()

                        val json = JSONObject(responseText)
                        // optString gives an empty string instead of throwing when the key is
                        // absent.
                        resultRef.element = json.optString(responseKey)
                    } catch (e: Exception) {
                        // On a read or parse failure resultRef keeps its previous value; a null
                        // exception message is replaced with decoded fallback text.
                        Log.d(SignatureUtils::class.java.name, e.message ?: decode(114, 138, -22775))
                    }
                } finally {
                    // Running in finally means the waiter is signalled whether or not the fetch
                    // succeeded. The lock must be held around signal, and signal wakes at most one
                    // waiting thread.
                    connObj.disconnect()
                    lock.lock()
                    try {
                        condition.signal()
                    } finally {
                        lock.unlock()
                    }
                }
            }
            1 -> {
                // The pair supplies the last two dispatch arguments, first then second.
                val pair = extra as ArgumentPair
                (primary as TaskDispatcher).dispatch(
                    secondary as ResultSink,
                    tertiary as JsonElement,
                    quaternary as Describable,
                    pair.first,
                    pair.second
                )
            }
            else -> {
                // Every kind other than 0 and 1 lands here.
                ul.b.c(
                    primary as LevelPlayInitRequest,
                    secondary as kr,
                    tertiary as Context,
                    quaternary as ib,
                    extra as LevelPlayInitListener
                )
            }
        }
    }

    companion object {
        private val encodedStrings = shortArrayOf(
            -26471, -26414, -26419, -26408, -26413, -26380, -26407, -26378, -26408, -26428, -26392,
            -26417, -26415, -22996, -22918, -22931, -22917, -22915, -22940, -22916, -16423, -16490, -16492, -16487,
            -19001, -19057, -19060, -19072, -19064, -24928, -24901, -24926, -24926, -24850, -24915, -24913, -24928,
            -24928, -24927, -24902, -24850, -24916, -24917, -24850, -24915, -24913, -24899, -24902, -24850, -24902,
            -24927, -24850, -24928, -24927, -24928, -24861, -24928, -24901, -24926, -24926, -24850, -24902, -24905,
            -24898, -24917, -24850, -24924, -24913, -24904, -24913, -24864, -24928, -24917, -24902, -24864, -24954,
            -24902, -24902, -24898, -24933, -24932, -24958, -24947, -24927, -24928, -24928, -24917, -24915, -24902,
            -24921, -24927, -24928, -26149, -26153, -26154, -26154, -26147, -26149, -26164, -26159, -26153, -26154,
            -26218, -26159, -26154, -26168, -26163, -26164, -26133, -26164, -26166, -26147, -26151, -26155, -22708,
            -22661, -22661, -22682, -22661, -22743, -22674, -22676, -22659, -22659, -22688, -22681, -22674, -22743,
            -22663, -22660, -22677, -22683, -22688, -22678, -22743, -22686, -22676, -22672
        )

        /**
         * Builds end - start chars from the table, XORing each entry with key; end is exclusive
         * and must stay within the table.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val cs = CharArray(end - start)
            for (i in 0 until end - start) {
                cs[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(cs)
        }
    }
}
