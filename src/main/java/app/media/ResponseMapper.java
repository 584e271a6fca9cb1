package app.media;

/**
 * Maps a response to what is read from it; a failure comes back as a failure value (Results).
 */
public interface ResponseMapper {
    Object map(Object response);
}
