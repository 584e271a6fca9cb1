package app.media;

/**
 * Watches a device link's session; on a failure it is reset and the link moved into an error state.
 */
public final class SessionMonitor {
    public final DeviceConnection connection;
    public volatile boolean watching;

    public SessionMonitor(DeviceConnection connection) {
        this.connection = connection;
    }

    public static void reset(SessionMonitor monitor) {
        monitor.watching = false;
    }
}
