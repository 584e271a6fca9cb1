package app.media;

/** The state that a quitting machine moves to: it handles no message, so each goes on to its parent. */
public class StateTransition extends ChannelRef {
}
