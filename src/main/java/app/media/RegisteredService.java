package app.media;

/**
 * A service that an ObjectRegistry holds, under its key.
 */
public interface RegisteredService {
    ServiceKeyHolder getKey();
}
