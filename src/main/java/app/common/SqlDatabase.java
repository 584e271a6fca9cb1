package app.common;

/**
 * The app's SQL database. A Callback is told when a connection to it opens.
 */
public abstract class SqlDatabase {
    /** Hooks run on a database connection as it opens. */
    public abstract static class Callback {
        public void onOpen(SqlConnection connection) {}
    }
}
