package app.media;

/**
 * The Utf8Codec that reads and writes the byte arrays through UnsafeBytes.
 */
public final class UnsafeUtf8Codec extends Utf8Codec {
}
