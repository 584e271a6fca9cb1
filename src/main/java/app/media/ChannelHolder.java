package app.media;

/**
 * What a link's host keeps of its data channel: the listener told when the channel is cleared.
 */
public final class ChannelHolder {
    public ClearListener listener;
}
