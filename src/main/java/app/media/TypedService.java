package app.media;

/**
 * A service that the SharedServiceRegistry registry hands out under its id.
 */
public interface TypedService {
}
