package app.media;

/** Told of a connection's events: opened, closed, and its input or output side closed. */
public interface ConnectionEventListener {
    void onOpened(AccountRef connection);

    void onClosed(AccountRef connection);

    void onInputClosed(AccountRef connection);

    void onOutputClosed(AccountRef connection);
}
