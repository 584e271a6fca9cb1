package app.media;

/**
 * Told when the device's network has changed and it is connected.
 */
public interface ReceiverListener {
    void onNetworkChange();
}
