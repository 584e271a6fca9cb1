/*
 * Persists and reads queued event JSON through one lazily built SecureStorage. On first use,
 * getDatabase creates it, prepares the events, profile-events and push-viewed tables, then runs
 * prepare and the helper's initialize, and it returns the same instance afterward. loadEvents,
 * storeEvent and clearAllData each hold dataStore.lock around their storage work, so they never
 * interleave with one another. loadEvents works like a cursor: the state it returns is passed back
 * on the next call, which deletes that batch before reading the next one.
 */
package garteto.eventstore

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.db.Table
import garteto.tasks.CacheHelper
import garteto.tasks.DataLock
import org.json.JSONException
import org.json.JSONObject

/**
 * Stores and retrieves the event queues in local storage.
 */
class CleverTapEventStore(val config: CleverTapInstanceConfig, val dataStore: DataLock) {

    /**
     * Null until the first getDatabase call fills it.
     */
    var database: SecureStorage? = null

    /**
     * Deletes the batch described by [eyeEditState] and loads the next pending batch from storage.
     */
    fun loadEvents(context: Context, requestTable: Table, eyeEditState: EyeEditState?): EyeEditState {
        synchronized(dataStore.lock) {
            val db = getDatabase(context)

            // events
            var table: Table?

            val storedKey = eyeEditState?.key

            // A state from an earlier call keeps its table, so repeated calls stay on that table;
            // requestTable is used only when there is no state or the state's table is null.
            table = eyeEditState?.table


            if (table == null) {
                table = requestTable
            }

            if (storedKey != null) {
                db.deleteEvents(storedKey, eyeEditState?.table)
            }

            // A null result gives a state with only the table set, with key and jsonArray left
            // null.
            val hardDeathEvents: JSONObject? = db.loadEvents(table)

            val resp = EyeEditState()
            resp.table = table
            if (hardDeathEvents != null) {
                // extract the key
                val it = hardDeathEvents.keys()
                // Only the first key of the loaded object is read, and its array is the batch.
                // Example: with no earlier state and requestTable EVENTS, nothing is deleted and
                // the first EVENTS batch is returned; passing that state back deletes the batch by
                // its key.
                if (it.hasNext()) {
                    val key = it.next() as String
                    resp.key = key
                    try {
                        resp.jsonArray = hardDeathEvents.getJSONArray(key)
                    } catch (e: JSONException) {
                        // A key whose value is not an array gives a state with no key and no
                        // batch, so the next call deletes nothing.
                        resp.key = null
                        resp.jsonArray = null
                    }

                }
            }
            return resp
        }
    }

    /**
     * Store a raw [JSONObject] of data to persist in the store
     */
    fun storeEvent(context: Context, obj: JSONObject, requestTable: Table) {
        // These prefixes are decoded before the lock is taken.
        val tableLogPrefix = decode(113, 138, 9755)
        val eventLogPrefix = decode(138, 152, 2671)

        synchronized(dataStore.lock) {
            val db = getDatabase(context)
            val ref = db.saveEvent(obj, requestTable)
            // The two calls below run only when saveEvent returns a positive value; zero or a
            // negative result goes unreported.
            if (ref > 0L) {
                com.clevertap.android.sdk.a.g(config.a, "$eventLogPrefix$obj")
                config.c().b(config.a, "$tableLogPrefix$requestTable${decode(169, 171, 7925)}$obj")
            }

        }
    }

    /**
     * Locks on this store's own monitor, not dataStore.lock, so two threads cannot both create
     * storage; callers already holding dataStore.lock take this monitor as well.
     */
    @Synchronized
    fun getDatabase(context: Context): SecureStorage {
        return this.database ?: kotlin.run {
            val database = SecureStorage(context, config)
            this.database = database
            database.prepareTable(Table.EVENTS)
            database.prepareTable(Table.PROFILE_EVENTS)
            database.prepareTable(Table.PUSH_NOTIFICATION_VIEWED)
            database.prepare()

            database.getHelper()
                .initialize()
            database
        }
    }

    /**
     * Wipes the stored events and the related preferences.
     */
    fun clearAllData(context: Context) {
        synchronized(dataStore.lock) {
            val db = getDatabase(context)
            // Only the events and profile-events tables are emptied; the push-viewed table
            // prepared in getDatabase is left as it is. After that, one preferences file is
            // cleared and 0 is passed for two keys scoped to the config.
            db.clearTable(Table.EVENTS)
            db.clearTable(Table.PROFILE_EVENTS)
            CacheHelper.persist(
                CacheHelper.getPreferences(context, decode(43, 45, 247)).edit().clear()
            )
            CacheHelper.putInt(
                context,
                0,
                CacheHelper.storageKey(
                    config,
                    decode(45, 59, 9207)
                )
            )
            CacheHelper.putInt(
                context,
                0,
                CacheHelper.storageKey(
                    config,
                    decode(59, 72, 6694)
                )
            )
        }
    }

    private companion object {
        // XOR-encoded string data
        private val encodedStrings = shortArrayOf(
            4951, 4955, 4954, 4946, 4957, 4947, 6970, 6957, 6933, 6966, 6970, 6962, 6932, 6968,
            6967, 6968, 6974, 6972, 6955, 7139, 7151, 7150, 7156, 7141, 7160, 7156, 2031, 2029, 2044, 1997, 2046, 2029,
            2022, 2044, 1988, 2023, 2027, 2019, 1952, 1958, 1958, 1958, 1953, 190, 189, 9108, 9112, 9114, 9114, 9092,
            9128, 9105, 9118, 9093, 9092, 9091, 9128, 9091, 9092, 6725, 6729, 6731, 6731, 6741, 6777, 6730, 6727, 6741,
            6738, 6777, 6738, 6741, 6285, 6273, 6272, 6298, 6283, 6294, 6298, 5559, 5538, 5537, 5551, 5542, 585, 587,
            602, 619, 600, 587, 576, 602, 610, 577, 589, 581, 518, 512, 512, 512, 519, 9766, 9779, 9776, 9790, 9783,
            7972, 7976, 7977, 7987, 7970, 7999, 7987, 9802, 9838, 9854, 9838, 9854, 9855, 9787, 9854, 9837, 9854, 9845,
            9839, 9787, 9839, 9844, 9787, 9823, 9817, 9787, 9839, 9850, 9849, 9847, 9854, 9787, 2622, 2586, 2570, 2586,
            2570, 2571, 2639, 2570, 2585, 2570, 2561, 2587, 2645, 2639, 9082, 9080, 9065, 9048, 9067, 9080, 9075, 9065,
            9041, 9074, 9086, 9078, 9013, 9011, 9011, 9011, 9012, 7887, 7893
        )

        /**
         * Uses the same XOR slice scheme as the factory's decoder, over this class's own table;
         * the calls here read indices up to 170.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
