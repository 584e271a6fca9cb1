package X;

/**
 * Whether an optional part is present on the stream.
 */
public interface PresenceFlag {
}
