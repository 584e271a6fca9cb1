package app.media;

/**
 * The state of a permission that a composed screen asks for.
 */
public interface PermissionState {
}
