package app.media;

/**
 * The handler half of a KeyPair entry.
 */
public final class KeyPairHandler {
}
