package app.media;

/** The configuration of a device link: its mode. */
public final class ConnectionConfig {
    public final ConnectionModes mode;

    public ConnectionConfig(ConnectionModes mode) {
        this.mode = mode;
    }
}
