package app.media;

/**
 * The Utf8Codec that the app encodes and checks UTF-8 with.
 */
public final class Utf8Support {
    public static final Utf8Codec codec = new UnsafeUtf8Codec();

    private Utf8Support() {
    }
}
