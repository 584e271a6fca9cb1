package app.media;

/**
 * The session of a device link: the client of the device's service that it connects through, when it has one, and its transport.
 */
public class ChannelSession extends DiscoverySession {
    public ServiceClient client;
    /** The transport that the session streams over, while it has one. */
    public SessionTransport transport;
}
