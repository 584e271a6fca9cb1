package app.media;

/**
 * A service client's own listener of its connection: told when it connects and when it is suspended.
 */
public interface ConnectionListener extends ConnectionTarget {
}
