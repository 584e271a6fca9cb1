package app.media;

/**
 * Keeps the callback that is told of each device once a connection to it succeeds.
 */
public final class DeviceManager {
    public final ErrorCallback2 deviceCallback;

    public DeviceManager(ErrorCallback2 deviceCallback) {
        this.deviceCallback = deviceCallback;
    }
}
