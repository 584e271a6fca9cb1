package app.media;

/**
 * The policy that an export writer follows for what it writes.
 */
public interface Policy {
}
