package app.media;

/**
 * A debugging session of the media code; its holder is there while the session is attached.
 */
public final class DebugSession {
    public DebugHolder holder;
}
