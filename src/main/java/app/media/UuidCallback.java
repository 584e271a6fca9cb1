package app.media;

import java.util.UUID;

/**
 * A retry scheduler's callback for the device of a UUID, the one that it connects to.
 */
public final class UuidCallback {
    public final RetryScheduler target;
    public final UUID deviceId;

    public UuidCallback(RetryScheduler target, UUID deviceId) {
        this.target = target;
        this.deviceId = deviceId;
    }
}
