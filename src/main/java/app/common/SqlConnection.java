package app.common;

/**
 * An open connection to a SQL database that runs statements inside transactions.
 */
public interface SqlConnection {
    void beginTransaction();

    void execSql(String sql);

    void setTransactionSuccessful();

    void endTransaction();
}
