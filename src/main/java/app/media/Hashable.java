package app.media;

/**
 * Something whose key is hashed to name it.
 */
public interface Hashable {
    String getKey();
}
