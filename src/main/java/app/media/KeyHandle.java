package app.media;

/**
 * The handle that a key is known by; key data (KeyData.java) is kept, compared and printed by it.
 */
public interface KeyHandle {
}
