package app.media;

/**
 * Marks the exceptions that describe a failed call to a server API.
 */
public interface ApiFailure {
}
