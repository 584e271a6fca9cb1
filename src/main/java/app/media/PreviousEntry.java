package app.media;

/**
 * The entry that a KeyPair replaced, kept as its previous link.
 */
public final class PreviousEntry {
}
