package app.media;

/** The client configuration of a device link; without one, a scan keeps no link. */
public final class DeviceLinkClientConfig {
}
