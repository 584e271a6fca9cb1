package app.media;

/** One logged message of a state machine: when, which message, the state that handled it and where it went. */
public final class LogEntry {
    public StateOwner owner;
    public long timestamp;
    public int what;
    public String extra;
    public ChannelRef fromState;
    public ChannelRef toState;
    public ChannelRef parentState;
}
