package app.media;

/**
 * The status of an export that its writer keeps.
 */
public interface StatusInfo {
}
