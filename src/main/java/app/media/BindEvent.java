package app.media;

/** The event that a channel of the wearable link is bound: it carries the channel that was bound. */
public final class BindEvent implements Event {
    public final ChannelRef channel;

    public BindEvent(ChannelRef channel) {
        this.channel = channel;
    }
}
