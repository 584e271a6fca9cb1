package app.media;

/** A thing whose use is bound to one thread. */
public interface ThreadBound {
}
