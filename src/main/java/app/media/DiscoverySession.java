package app.media;

/**
 * A wearable link's session as its discovery sees it: its configuration and the registry that the devices it finds go
 * to. (The link's ChannelSession is one.)
 */
public class DiscoverySession {
    public HandlerConfig config;
    public DevicesRegistry devicesRegistry;
}
