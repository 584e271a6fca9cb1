package app.media;

/**
 * A service that the ServiceLocator2 registry hands out under its id.
 */
public interface TypedService {
}
