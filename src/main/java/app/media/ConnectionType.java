package app.media;

/** How a service client connects to a device. */
public enum ConnectionType {
    STANDARD
}
