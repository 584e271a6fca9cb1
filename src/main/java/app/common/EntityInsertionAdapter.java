package app.common;

import android.database.sqlite.SQLiteStatement;

/**
 * Inserts entities into a table: e gives the INSERT statement, i binds one entity to it, j runs
 * it for an entity.
 */
public abstract class EntityInsertionAdapter {
    private final f60 database;

    public EntityInsertionAdapter(f60 database) {
        this.database = database;
    }

    public abstract String e();

    public abstract void i(xa0 statement, Object entity);

    /** Inserts the entity and returns its row id, or -1 when the insert failed. */
    public final long j(Object entity) {
        SQLiteStatement statement = database.database.compileStatement(e());
        try {
            i(new xa0() {
                @Override
                public void S(int index) {
                    statement.bindNull(index);
                }

                @Override
                public void w(int index, String value) {
                    statement.bindString(index, value);
                }
            }, entity);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
