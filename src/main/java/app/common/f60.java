package app.common;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

/**
 * The app's database on SQLite: d checks the caller is off the main thread, e begins a
 * transaction, B marks it successful and i ends it.
 */
public class f60 {
    public final SQLiteDatabase database;

    public f60(SQLiteDatabase database) {
        this.database = database;
    }

    public void d() {
        if (Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void e() {
        database.beginTransaction();
    }

    public void B() {
        database.setTransactionSuccessful();
    }

    public void i() {
        database.endTransaction();
    }
}
