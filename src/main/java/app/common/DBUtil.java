package app.common;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.os.CancellationSignal;

/**
 * Runs queries on the app's database.
 */
public final class DBUtil {
    private DBUtil() {}

    /**
     * Runs the query with its bound parameters, NULL ones included, and returns the cursor. copy
     * is not used: the cursor reads the rows itself.
     */
    public static Cursor b(f60 database, i60 query, boolean copy, CancellationSignal signal) {
        return database.database.rawQueryWithFactory((db, driver, editTable, sqliteQuery) -> {
            for (int index = 0; index < query.arguments.length; index++) {
                String value = query.arguments[index];
                if (value == null) {
                    sqliteQuery.bindNull(index + 1);
                } else {
                    sqliteQuery.bindString(index + 1, value);
                }
            }
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        }, query.sql, new String[0], null, signal);
    }
}
