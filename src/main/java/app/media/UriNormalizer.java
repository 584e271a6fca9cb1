package app.media;

/**
 * Checks a URI and gives it back in its normal form.
 */
public interface UriNormalizer {
    String normalize(String anyUri);
}
