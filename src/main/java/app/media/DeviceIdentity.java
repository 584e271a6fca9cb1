package app.media;

/**
 * This device's identity as a link session reports it; turned on once a link session has to retry.
 */
public final class DeviceIdentity {
    public static final DeviceIdentity INSTANCE = new DeviceIdentity();

    public volatile boolean enabled;

    private DeviceIdentity() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
