package app.media;

/** The state that a session handle is in. */
public final class State2 {
}
