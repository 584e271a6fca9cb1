package app.media;

/** The state that a halted machine rests in: it takes every message and does nothing with it. */
public class StateListener extends ChannelRef {
}
