package app.media;

/**
 * The session of a device link: the client of the device's service that it connects through, when it has one.
 */
public class ChannelSession {
    public ServiceClient client;
}
