package garteto.eventstore

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.db.Table
import org.json.JSONArray
import org.json.JSONObject

/**
 * The analytics account's local database: one queue table a [Table], each row an event's JSON and when it was stored.
 * A batch is loaded oldest first under the id of its last row, and deleted by that id.
 */
class SecureStorage(val context: Context, val config: CleverTapInstanceConfig) {
    private val tables = LinkedHashSet<Table>()
    private var helper: Helper? = null

    /** Adds [table] to the tables that the database creates. */
    fun prepareTable(table: Table) {
        tables.add(table)
    }

    /** Sets the database up for the account, with the tables prepared so far. */
    fun prepare() {
        helper = Helper(context, "analytics_" + config.a, tables.toList())
    }

    fun getHelper(): Helper = helper ?: throw IllegalStateException("prepare() was not called")

    /** Stores [event] in [table]; the stored row's id, or -1 when it was not stored. */
    fun saveEvent(event: JSONObject, table: Table): Long {
        val values = ContentValues()
        values.put(DATA, event.toString())
        values.put(CREATED_AT, System.currentTimeMillis())
        return getHelper().writableDatabase.insert(tableName(table), null, values)
    }

    /** The oldest pending events of [table], at most [BATCH_SIZE], under the id of the last; null when none are pending. */
    fun loadEvents(table: Table): JSONObject? {
        val events = JSONArray()
        var lastId: String? = null
        getHelper().readableDatabase.query(tableName(table), arrayOf(ID, DATA), null, null, null, null, "$ID ASC", BATCH_SIZE.toString()).use { cursor ->
            while (cursor.moveToNext()) {
                lastId = cursor.getString(0)
                events.put(JSONObject(cursor.getString(1)))
            }
        }
        return lastId?.let { JSONObject().put(it, events) }
    }

    /** Deletes the events of [table] up to and including the one stored under [lastId]. */
    fun deleteEvents(lastId: String, table: Table?) {
        if (table == null) return
        getHelper().writableDatabase.delete(tableName(table), "$ID <= ?", arrayOf(lastId))
    }

    fun clearTable(table: Table) {
        getHelper().writableDatabase.delete(tableName(table), null, null)
    }

    class Helper(context: Context, name: String, private val tables: List<Table>) : SQLiteOpenHelper(context, name, null, 1) {
        /** Opens the database, creating its tables the first time. */
        fun initialize() {
            writableDatabase
        }

        override fun onCreate(db: SQLiteDatabase) {
            for (table in tables) {
                db.execSQL("CREATE TABLE ${tableName(table)} ($ID INTEGER PRIMARY KEY AUTOINCREMENT, $DATA TEXT NOT NULL, $CREATED_AT INTEGER NOT NULL)")
            }
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }

    companion object {
        const val BATCH_SIZE = 50
        private const val ID = "_id"
        private const val DATA = "data"
        private const val CREATED_AT = "created_at"

        private fun tableName(table: Table) = table.name.lowercase()
    }
}
