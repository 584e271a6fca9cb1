package app.media;

/** Hands out the channels (the states) of a wearable link's state machine. */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    /** The machine's default channel, the one it moves to once its current channel is bound. */
    public static ChannelRef createDefault(ConnectionState state) {
        return state.defaultState;
    }
}
