/*
 * Reads a JSON payload and acts on a wrapper object inside it. Unless config.h is set, it sends
 * the wrapper's events array to pushEvents, passes an optional integer to
 * callbacks2.limitManager.setLimit, and when an optional boolean is true copies every stored id
 * into a String array and writes it back with updateIds. pushEvents turns each event into a
 * Bundle, checks its message id against the database while holding a lock on that database object,
 * and hands only unseen ids to PushEventLogger. Every key and message text comes from
 * decryptString, which reads slices of one shared short array.
 */
package garteto.handlers

import android.content.Context
import android.os.Bundle
import com.clevertap.android.sdk.CleverTapInstanceConfig
import garteto.filecache.JsonUtils
import garteto.push.messages.PushEventLogger
import garteto.eventstore.CleverTapEventStore
import garteto.tasks.CleverTapCallbacks
import garteto.tasks.CleverTapInitializer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * processPayload uses its own Context argument for the database and limit calls, while pushEvents
 * always uses the context given to the constructor.
 */
class NotificationHandler(
    val context: Context,
    val config: CleverTapInstanceConfig,
    val storage: CleverTapEventStore,
    val callbacks: CleverTapCallbacks,
    val callbacks2: CleverTapInitializer
) : BaseHandler() {
    /**
     * Taken once from config.c() at construction and shared by both methods for every message text
     * they build.
     */
    val logger: com.clevertap.android.sdk.a = config.c()

    /**
     * Returns at once when config.h is set. Any exception below, such as a missing events array,
     * is caught and logged, so a bad payload never reaches the caller.
     */
    override fun processPayload(context: Context, source: String?, payload: JSONObject) {
        // These five values are decoded on every call. Each slice gives end minus start
        // characters, so (0, 3) yields 3 chars and (5, 19) yields 14.
        val keyFlag = decryptString(0, 3, 6649)
        val keyLimit = decryptString(3, 5, 6976)
        val keyWrapper = decryptString(5, 19, 5787)
        val logPrefix = decryptString(19, 33, 1374)
        val errorPrefix = decryptString(33, 77, 1334)
        // This check sits before the try, so returning here also skips every database read and the
        // limit update.
        if (this.config.h) {
            this.logger.b(this.config.a, decryptString(77, 161, 1551))
            return
        }
        try {
            // When the wrapper key is missing, the method ends without touching storage and sends
            // no message text.
            if (payload.has(keyWrapper)) {
                this.logger.b(this.config.a, decryptString(161, 191, 1442))
                val eventsWrapper = payload.getJSONObject(keyWrapper)
                // getJSONArray throws when the key is absent or the value is not an array. The
                // outer catch then also skips the limit and flag steps.
                val pushEventsArray = eventsWrapper.getJSONArray(decryptString(191, 195, 4706))
                // An empty array skips pushEvents, but the limit and flag steps still run.
                if (pushEventsArray.length() > 0) {
                    this.logger.b(this.config.a, decryptString(195, 224, 3218))
                    pushEvents(pushEventsArray)
                }
                if (eventsWrapper.has(keyLimit)) {
                    // This inner try lets a bad limit value, such as a non-numeric one that makes
                    // getInt throw, be reported with errorPrefix while the flag step still runs.
                    try {
                        val limit = eventsWrapper.getInt(keyLimit)
                        this.callbacks2.limitManager.setLimit(limit, context)
                    } catch (t: Throwable) {
                        this.logger.a(errorPrefix + t.message)
                    }
                }
                if (eventsWrapper.has(keyFlag)) {
                    // A value that getBoolean cannot read throws here and falls to the outer
                    // catch, so no ids are rewritten.
                    val flag = eventsWrapper.getBoolean(keyFlag)
                    this.logger.a(logPrefix + flag)
                    if (flag) {
                        val idsArray = JsonUtils.getIdArray(this.storage.getDatabase(context))
                        // The ids are copied one by one into a String array of the same length, so
                        // three ids give a three-slot array filled by getString(0..2).
                        val idsArray2 = arrayOfNulls<String>(idsArray.length())
                        for (i in 0 until idsArray2.size) {
                            idsArray2[i] = idsArray.getString(i)
                        }
                        this.logger.a(decryptString(224, 246, 2231))
                        // The database is fetched a second time here rather than reusing the
                        // earlier result.
                        this.storage.getDatabase(context).updateIds(idsArray2)
                    }
                }
            }
        } catch (t2: Throwable) {
            // Payloads that fail to process are logged and otherwise ignored.
            this.logger.b(this.config.a, "Payload processing failed: " + t2.message)
        }
    }

    /**
     * Each object becomes a Bundle holding every other key as a string, plus the id key as a long. The
     * Bundle is handed on only if its message id is not stored yet. A JSONException ends the loop,
     * so later entries are skipped.
     */
    fun pushEvents(array: JSONArray) {
        // Decoded once per call. The id key is stored as a long and left out of the string copy,
        // so its value is never stored twice.
        val idKey = decryptString(246, 254, 8883)
        try {
            var i = 0
            while (i < array.length()) {
                val extras = Bundle()
                val dbObject = array.getJSONObject(i)
                if (dbObject.has(idKey)) {
                    // A non-numeric id makes getLong throw a JSONException, which ends the whole
                    // loop.
                    val dbId = dbObject.getLong(idKey)
                    extras.putLong(idKey, dbId)
                }
                val iter = dbObject.keys()
                while (iter.hasNext()) {
                    val key = iter.next().toString()
                    val value = dbObject.getString(key)
                    if (key != idKey) extras.putString(key, value)
                }
                // The message id key is decoded again on each pass of the loop.
                val messageIdKey = decryptString(254, 262, 5814)
                var isNew = false
                // The Bundle is empty only for an object with no keys. That object goes to the
                // else branch, where getString throws and ends the loop.
                if (!extras.isEmpty) {
                    val db = this.storage.getDatabase(this.context)
                    // A missing message id also throws here, so every entry must carry one.
                    val messageId = dbObject.getString(messageIdKey)
                    // Only messages whose id is not stored yet are handed on.
                    isNew = synchronized(db) { messageId != db.getStoredId(messageId) }
                }
                if (isNew) {
                    this.logger.a(decryptString(264, 298, 7262))
                    PushEventLogger.instance.handleMessage(this.context, decryptString(298, 309, 7606) + decryptString(309, 312, 5505) + decryptString(312, 314, 9658), extras)
                } else {
                    this.logger.b(this.config.a, decryptString(314, 376, 8999) + dbObject.getString(messageIdKey))
                }
                // The index advances only after a full pass. Entries handed on before a failure
                // stay delivered, and none after it are tried.
                i++
            }
        } catch (e: JSONException) {
            // Only JSONException is caught here. Other throwables rise to the caller, which is
            // processPayload's outer catch when called from there.
            this.logger.b(this.config.a, decryptString(376, 412, 7043))
        }
    }

    companion object {
        // Decodes an XOR-encoded string from encodedStrings.
        private fun decryptString(start: Int, end: Int, key: Int): String {
            // start must not exceed end and end must not exceed the array size, or the array size
            // is negative or the read goes out of bounds. For example, (246, 254) builds 8 chars.
            val cs = CharArray(end - start)
            for (i2 in 0 until end - start) {
                // Each short is combined with the key and narrowed to a Char, one character per
                // array slot.
                cs[i2] = (encodedStrings[start + i2].toInt() xor key).toChar()
            }
            return String(cs)
        }

        /**
         * The companion holds one copy shared by every instance. Most slices start where the
         * previous one ends, such as 0–3, 3–5 and 5–19.
         */
        private val encodedStrings = shortArrayOf(6552, 6554, 6546, 6960, 6950, 5867, 5870, 5864, 5875, 5882, 5878, 5867, 5828, 5877, 5876, 5871, 5874, 5885, 5864, 1292, 1339, 1341, 1339, 1335, 1320, 1339, 1338, 1406, 1311, 1309, 1301, 1406, 1395, 1395, 1348, 1348, 1369, 1348, 1302, 1374, 1367, 1368, 1362, 1370, 1375, 1368, 1361, 1302, 1350, 1375, 1368, 1361, 1302, 1360, 1348, 1363, 1351, 1347, 1363, 1368, 1365, 1359, 1302, 1375, 1368, 1302, 1348, 1363, 1349, 1350, 1369, 1368, 1349, 1363, 1302, 1292, 1302, 1612, 1635, 1642, 1657, 1642, 1661, 1627, 1646, 1663, 1583, 1638, 1633, 1660, 1659, 1646, 1633, 1644, 1642, 1583, 1638, 1660, 1583, 1644, 1632, 1633, 1641, 1638, 1640, 1658, 1661, 1642, 1643, 1583, 1659, 1632, 1583, 1646, 1633, 1646, 1635, 1654, 1659, 1638, 1644, 1660, 1583, 1632, 1633, 1635, 1654, 1571, 1583, 1633, 1632, 1659, 1583, 1663, 1661, 1632, 1644, 1642, 1660, 1660, 1638, 1633, 1640, 1583, 1663, 1658, 1660, 1639, 1583, 1646, 1634, 1663, 1583, 1661, 1642, 1660, 1663, 1632, 1633, 1660, 1642, 1522, 1488, 1485, 1473, 1479, 1489, 1489, 1483, 1484, 1477, 1410, 1490, 1495, 1489, 1482, 1475, 1487, 1490, 1410, 1487, 1479, 1489, 1489, 1475, 1477, 1479, 1489, 1420, 1420, 1420, 4622, 4619, 4625, 4630, 3290, 3315, 3324, 3318, 3326, 3323, 3324, 3317, 3250, 3266, 3303, 3297, 3322, 3250, 3298, 3315, 3307, 3326, 3325, 3315, 3318, 3250, 3326, 3325, 3313, 3315, 3326, 3326, 3307, 2274, 2247, 2259, 2262, 2243, 2270, 2265, 2256, 2199, 2277, 2275, 2299, 2199, 2241, 2262, 2267, 2242, 2258, 2244, 2201, 2201, 2201, 8900, 8905, 8897, 8920, 8940, 8903, 8903, 8927, 5825, 5836, 5828, 5853, 5865, 5830, 5855, 5842, 4686, 4675, 7197, 7212, 7227, 7231, 7210, 7223, 7216, 7225, 7294, 7182, 7211, 7213, 7222, 7294, 7184, 7217, 7210, 7223, 7224, 7223, 7229, 7231, 7210, 7223, 7217, 7216, 7294, 7218, 7217, 7229, 7231, 7218, 7218, 7207, 7574, 7661, 7654, 7619, 7621, 7646, 7650, 7631, 7622, 7635, 7564, 5607, 5602, 5612, 9703, 9626, 9079, 9042, 9044, 9039, 8967, 9065, 9032, 9043, 9038, 9025, 9038, 9028, 9030, 9043, 9038, 9032, 9033, 8967, 9030, 9035, 9045, 9026, 9030, 9027, 9054, 8967, 9044, 9039, 9032, 9040, 9033, 8971, 8967, 9038, 9024, 9033, 9032, 9045, 9038, 9033, 9024, 8967, 9035, 9032, 9028, 9030, 9035, 8967, 9033, 9032, 9043, 9038, 9025, 9038, 9028, 9030, 9043, 9038, 9032, 9033, 8967, 8989, 7110, 7153, 7153, 7148, 7153, 7075, 7155, 7138, 7153, 7152, 7146, 7149, 7140, 7075, 7155, 7158, 7152, 7147, 7075, 7149, 7148, 7159, 7146, 7141, 7146, 7136, 7138, 7159, 7146, 7148, 7149, 7075, 7113, 7120, 7116, 7117)
    }
}
