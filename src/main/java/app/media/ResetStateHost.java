package app.media;

/** The reset state of a wearable link's state machine, as its event guard sees it: the link it belongs to. */
public final class ResetStateHost {
    public final ConnectionState connectionState;

    public ResetStateHost(ConnectionState connectionState) {
        this.connectionState = connectionState;
    }
}
