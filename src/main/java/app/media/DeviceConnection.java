package app.media;

/**
 * The link to a linked device as its controllers see it: the devices registered for linking, the session whose client
 * connects to the device, the link's configuration, and the state that a failure moves it into.
 */
public abstract class DeviceConnection extends ConnectionState {
    /** The devices registered for linking, in the order they were registered. */
    public static final DeviceRegistry registry = new DeviceRegistry();

    public ChannelSession session;
    public ConnectionConfig config;

    /** Moves the link into the error state of the code given: the cause when there is one, and whether it goes with it. */
    public abstract void setState(ErrorCode code, Throwable cause, boolean withCause);
}
