package app.media;

/**
 * Maps a response handle that holds an error to the result it stands for (a failure value, or the pair it
 * still yields).
 */
public interface ErrorMapperSource {
    Object map(RlWrapper response);
}
