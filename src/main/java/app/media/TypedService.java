package app.media;

/**
 * A service that SharedServiceRegistry hands out under its id.
 */
public interface TypedService {
}
