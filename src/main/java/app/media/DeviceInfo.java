package app.media;

/**
 * A wearable device that a connection attempt is made for.
 */
public final class DeviceInfo {
}
